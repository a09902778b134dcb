package com.ixvavan.kaleidoscope_fragrantorchard.init;

import com.ixvavan.kaleidoscope_fragrantorchard.block.entity.JuicerBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Mod方块实体管理类
 * 
 * 功能说明：
 * 管理Mod中所有自定义方块实体的注册信息。
 * 包括榨汁机方块实体的注册。
 * 
 * 主要功能：
 * 1. 注册管理：
 *    - 方块实体类型注册
 *    - 方块关联设置
 * 2. 事件注册：
 *    - 注册到Forge事件总线
 * 
 * 实现机制：
 * - 使用DeferredRegister统一注册
 */
public class ModBlockEntities {
    
    /**
     * 方块实体类型注册器
     * 
     * 功能：
     * 统一管理所有方块实体类型的注册。
     * 
     * 实现说明：
     * - 使用ForgeRegistries.BLOCK_ENTITY_TYPES注册表
     * - 指定Mod的命名空间
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = 
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "kaleidoscope_fragrantorchard");
    /**
     * 榨汁机方块实体注册
     * 
     * 功能：
     * 注册榨汁机的方块实体类型。
     * 
     * 实现说明：
     * - 使用Builder构建方块实体类型
     * - 关联榨汁机方块
     * - 不使用数据修复器类型
     */
    public static final RegistryObject<BlockEntityType<JuicerBlockEntity>> JUICER_BE = BLOCK_ENTITIES.register(
            "juicer", () -> BlockEntityType.Builder.m_155273_(
                    JuicerBlockEntity::new, ModBlocks.JUICER.get()).m_58966_(null));
    
    /**
     * 注册方块实体到Forge事件总线
     * 
     * 功能：
     * 将所有方块实体注册信息注册到Forge事件总线。
     * 
     * @param eventBus Forge事件总线
     */
    public static void register(IEventBus eventBus) {
        // This only attaches BLOCK_ENTITIES to the given bus. JUICER_BE calls
        // ModBlocks.JUICER.get() only when its supplier runs, so ModBlocks must be registered for
        // that call to resolve.
        BLOCK_ENTITIES.register(eventBus);
    }
}
