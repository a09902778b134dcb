/*
 * Declares a Forge config spec holding one boolean, enableRecipeDatapack, which defaults to true.
 */
package com.ixvavan.kaleidoscope_fragrantorchard.compat;

import net.minecraftforge.common.ForgeConfigSpec;

public class CookeryCompatConfig {
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.BooleanValue ENABLE_RECIPE_DATAPACK;

    static {
        BUILDER.push("recipe_settings");
        ENABLE_RECIPE_DATAPACK = BUILDER.comment("是否启用模糊配方（仅 kaleidoscope_cookery 模组生效）")
                .define("enableRecipeDatapack", true);
        BUILDER.pop();
        SPEC = BUILDER.build();
    }
}
