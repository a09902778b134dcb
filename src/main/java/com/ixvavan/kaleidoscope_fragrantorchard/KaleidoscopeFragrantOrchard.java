/*
 * Sets the mod up at load time. The constructor takes the mod event bus from the loading context
 * and passes it to each content registry. When the kaleidoscope_cookery mod is present it also
 * adds compatibility items, a separate config file and tea content. It then registers the common
 * config, registers the config screen on the client only, attaches ModBuiltInResourcePacks as a
 * mod-bus listener and registers this instance on the global Forge bus. isCookeryLoaded is read
 * once and reused, so both compatibility steps see the same answer.
 */
package com.ixvavan.kaleidoscope_fragrantorchard;

import com.ixvavan.kaleidoscope_fragrantorchard.compat.CookeryCompatConfig;
import com.ixvavan.kaleidoscope_fragrantorchard.compat.KaleidoscopeCookeryCompat;
import com.ixvavan.kaleidoscope_fragrantorchard.config.ModConfigScreenHandler;
import com.ixvavan.kaleidoscope_fragrantorchard.init.ModBlockEntities;
import com.ixvavan.kaleidoscope_fragrantorchard.init.ModBlocks;
import com.ixvavan.kaleidoscope_fragrantorchard.init.ModCreativeModeTabs;
import com.ixvavan.kaleidoscope_fragrantorchard.init.ModEffects;
import com.ixvavan.kaleidoscope_fragrantorchard.init.ModEntityTypes;
import com.ixvavan.kaleidoscope_fragrantorchard.init.ModFluidTypes;
import com.ixvavan.kaleidoscope_fragrantorchard.init.ModFluids;
import com.ixvavan.kaleidoscope_fragrantorchard.init.ModItems;
import com.ixvavan.kaleidoscope_fragrantorchard.init.ModRecipes;
import com.ixvavan.kaleidoscope_fragrantorchard.init.ModSounds;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

@Mod(KaleidoscopeFragrantOrchard.MODID)
public class KaleidoscopeFragrantOrchard {

    /**
     * Mod id. ModBuiltInResourcePacks also puts it in front of each bundled pack name, giving ids
     * such as kaleidoscope_fragrantorchard:tree_worldgen.
     */
    public static final String MODID = "kaleidoscope_fragrantorchard";

    public KaleidoscopeFragrantOrchard(FMLJavaModLoadingContext context) {
        IEventBus modEventBus = context.getModEventBus();
        //检测模组是否存在
        boolean isCookeryLoaded = ModList.get().isLoaded("kaleidoscope_cookery");
        // The compat config file is registered only inside this branch, so ModBuiltInResourcePacks
        // checks the same loaded condition before it reads that config's datapack switch.
        if (isCookeryLoaded) {
            // 注册兼容物品
            KaleidoscopeCookeryCompat.registerCompatItems();
            //注册兼容配置项
            ModLoadingContext.get().registerConfig(net.minecraftforge.fml.config.ModConfig.Type.COMMON, CookeryCompatConfig.SPEC, "kaleidoscope_fragrantorchard-cookery.toml");
        }
        //注册各种内容
        // 注册流体类型
        ModFluidTypes.register(modEventBus);
        // 注册流体
        ModFluids.register(modEventBus);
        //注册物品
        ModItems.register(modEventBus);
        //注册方块
        ModBlocks.register(modEventBus);
        //注册方块实体
        ModBlockEntities.register(modEventBus);
        //注册配方
        ModRecipes.register(modEventBus);
        // Tea content is set up only after fluid types, fluids, items, blocks, block entities and
        // recipes have been registered with the bus above.
        if (isCookeryLoaded) {
            // 注册兼容用的茶内容
            KaleidoscopeCookeryCompat.initTeaContent();
        }
        ModCreativeModeTabs.register(modEventBus);
        ModEffects.register(modEventBus);
        ModSounds.register(modEventBus);
        ModEntityTypes.register(modEventBus);
        //注册完成
        // 注册配置
        ModLoadingContext.get().registerConfig(net.minecraftforge.fml.config.ModConfig.Type.COMMON, com.ixvavan.kaleidoscope_fragrantorchard.config.ModConfig.SPEC);

        // 仅在客户端注册配置界面
        if (FMLEnvironment.dist.isClient()) {
            ModConfigScreenHandler.register();
        }

        // A method reference on the shared singleton, so every pack this listener adds goes
        // through the one cached jar file system held by INSTANCE.
        modEventBus.addListener(ModBuiltInResourcePacks.INSTANCE::registerBuiltInPacks);
        MinecraftForge.EVENT_BUS.register(this);
    }

}
