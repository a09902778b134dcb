// Stand-in for Kaleidoscope Cookery's ModEffects (registered by the Cookery stand-in mod when present).
package com.github.ysbbbbbb.kaleidoscopecookery.init;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEffects {
    public static final DeferredRegister<MobEffect> EFFECTS =
            DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "kaleidoscope_cookery");
    public static final RegistryObject<MobEffect> WARMTH =
            EFFECTS.register("warmth", () -> new MobEffect(MobEffectCategory.BENEFICIAL, 0xFF8C00) {
            });
}
