/*
 * Builds the mod's Forge config spec in one static block. The general_settings section holds the
 * per-chunk fruit entity cap (default 12, range 1 to 128) and the decay grass conversion chance
 * (default 30, range 0 to 100). The data_pack_settings section holds the tree generation toggle
 * (default true). ModConfigScreen reads and sets these values and then calls SPEC.save().
 */
package com.ixvavan.kaleidoscope_fragrantorchard.config;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.common.Mod;

/**
 * 模组配置类
 * 定义模组的配置选项
 */
@Mod.EventBusSubscriber(modid = "kaleidoscope_fragrantorchard", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModConfig {
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    /**
     * Assigned only after all three values are defined, so it holds every key defined above.
     */
    public static final ForgeConfigSpec SPEC;

    // ===== 通用设置 =====
    /** 单个区块内单种果实实体最大数量 */
    public static final ForgeConfigSpec.IntValue MAX_FRUIT_ENTITIES_PER_CHUNK;
    /** 果实腐烂时转化草方块的概率（百分比） */
    public static final ForgeConfigSpec.IntValue DECAY_GRASS_CONVERT_CHANCE;

    // ===== 数据包设置 =====
    /** 是否启用果树自然生成 */
    public static final ForgeConfigSpec.BooleanValue ENABLE_TREE_GENERATION_DATAPACK;

    static {
        // 通用设置
        BUILDER.push("general_settings");
        
        MAX_FRUIT_ENTITIES_PER_CHUNK = BUILDER
                .comment("单个区块内单种果实实体最大数量，超过后暂停自然掉落")
                .defineInRange("maxFruitEntitiesPerChunk", 12, 1, 128);
        
        DECAY_GRASS_CONVERT_CHANCE = BUILDER
                .comment("果实腐烂时转化草方块的概率，单位百分比")
                .defineInRange("decayGrassConvertChance", 30, 0, 100);
        
        // Each push needs a matching pop before the next section opens, or the next keys would
        // nest under general_settings.
        BUILDER.pop();
        
        // 数据包设置
        BUILDER.push("data_pack_settings");

        ENABLE_TREE_GENERATION_DATAPACK = BUILDER
                .comment("是否启用果树自然生成")
                .define("enableTreeGenerationDatapack", true);

        BUILDER.pop();
        
        // 配置文件完成
        SPEC = BUILDER.build();
    }
}
