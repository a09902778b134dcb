/*
 * Offers up to two optional server data packs that ship inside the mod under datapacks/<name>,
 * each switched on by a config value. The main mod class subscribes registerBuiltInPacks to the
 * mod bus; it keeps only server data and calls registerDataPack for each enabled pack.
 * registerDataPack only adds a repository source. The source's lambda later finds the folder,
 * opens it, reads its pack metadata and hands over a Pack when the repository queries it. All
 * packs share the jar file system cached in modJarFileSystem.
 */
package com.ixvavan.kaleidoscope_fragrantorchard;

import com.ixvavan.kaleidoscope_fragrantorchard.compat.CookeryCompatConfig;
import com.ixvavan.kaleidoscope_fragrantorchard.config.ModConfig;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;

import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.metadata.pack.PackMetadataSection;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.resource.PathPackResources;

/**
 * 内置数据包注册管理器
 * <p>
 * 根据模组加载状态和配置选项，动态注册数据包到游戏中。
 * 支持两个可选数据包：
 * 1. custom_recipes - 模糊配方数据包（需要Kaleidoscope Cookery模组）
 * 2. tree_worldgen - 果树自然生成数据包（可配置启用/禁用）
 * </p>
 */
public class ModBuiltInResourcePacks {

    /** 单例实例 */
    public static final ModBuiltInResourcePacks INSTANCE = new ModBuiltInResourcePacks();

    /** 模组JAR文件的虚拟文件系统引用，用于访问JAR内的资源 */
    private FileSystem modJarFileSystem;

    /**
     * 私有构造函数，防止外部实例化
     */
    private ModBuiltInResourcePacks() {
    }

    /**
     * 注册内置数据包事件处理器
     * <p>
     * 在数据包查找阶段被调用，根据配置和模组状态决定是否注册特定数据包。
     * </p>
     *
     * @param event 数据包查找事件
     */
    public void registerBuiltInPacks(AddPackFindersEvent event) {
        // 只为服务端数据类型注册数据包
        if (event.getPackType() == PackType.SERVER_DATA) {
            // 注册模糊配方数据包：需要Kaleidoscope Cookery模组加载且配置启用
            if (ModList.get().isLoaded("kaleidoscope_cookery") && CookeryCompatConfig.ENABLE_RECIPE_DATAPACK.get()) {
                // The && order matters here: the compat config value is read only once the mod is
                // confirmed loaded, which is the only case in which the main class registered that
                // config.
                registerDataPack(event, "custom_recipes", "模糊配方数据包");
            }
            // 注册果树自然生成数据包：根据配置决定是否启用
            if (ModConfig.ENABLE_TREE_GENERATION_DATAPACK.get()) {
                registerDataPack(event, "tree_worldgen", "果树自然生成数据包");
            }
        }
    }

    /**
     * 注册指定的数据包
     *
     * @param event 数据包查找事件
     * @param name 数据包名称，对应 datapacks 目录下的文件夹名
     * @param title 数据包的显示标题
     */
    private void registerDataPack(AddPackFindersEvent event, String name, String title) {
        // 构建数据包ID
        String packId = KaleidoscopeFragrantOrchard.MODID + ":" + name;
        // packId and packTitle are computed once here and captured by the source lambda below,
        // which may run later than this method.
        Component packTitle = Component.m_237113_(title);

        // 添加仓库源，用于创建数据包实例
        event.addRepositorySource(consumer -> {
            // URI and file-system errors are caught at the end, so a broken pack prints a stack
            // trace and adds nothing while the other pack can still register.
            try {
                // 获取数据包资源路径
                URL resourceUrl = getClass().getClassLoader().getResource("datapacks/" + name);
                // A missing folder ends the lambda without adding anything, so the pack simply
                // does not appear in the list.
                if (resourceUrl == null) return;

                URI uri = resourceUrl.toURI();
                Path packPath;

                // 处理JAR内的资源（生产环境）和文件系统资源（开发环境）
                if ("jar".equals(uri.getScheme())) {
                    // JAR文件系统：按需创建并缓存
                    if (modJarFileSystem == null) {
                        // The file system is created once and kept, because a second zip file
                        // system for the same jar URI would be refused. Later packs from this jar
                        // reuse it through getPath.
                        modJarFileSystem = FileSystems.newFileSystem(uri, Collections.emptyMap());
                    }
                    packPath = modJarFileSystem.getPath("datapacks/" + name);
                } else {
                    // 普通文件系统：直接转换为路径
                    packPath = Paths.get(uri);
                }

                // 创建数据包资源
                PathPackResources packResources = new PathPackResources(packId, true, packPath);
                // 读取pack.mcmeta元数据，获取格式版本信息
                PackMetadataSection metadata = packResources.m_5550_(PackMetadataSection.f_243696_);
                // Without readable pack metadata no pack is built; the two values taken from it
                // feed Pack.Info below.
                if (metadata == null) return;

                // 创建数据包信息
                Pack.Info info = new Pack.Info(
                        metadata.m_10373_(),
                        metadata.m_10374_(),
                        FeatureFlags.f_244332_
                );

                // 创建数据包实例
                Pack pack = Pack.m_245512_(
                        packId,
                        packTitle,
                        false,
                        p -> packResources,
                        info,
                        event.getPackType(),
                        Pack.Position.TOP,
                        false,
                        PackSource.f_10528_
                );

                // 如果成功创建，添加到仓库中
                if (pack != null) {
                    // The pack is added only when the factory returned one; a null result is
                    // dropped quietly, like the other failure paths here.
                    consumer.accept(pack);
                }
            } catch (URISyntaxException | IOException e) {
                // 异常处理：资源加载失败时打印堆栈信息
                e.printStackTrace();
            }
        });
    }
}
