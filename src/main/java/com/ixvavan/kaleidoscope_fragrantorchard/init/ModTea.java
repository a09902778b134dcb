/*
 * init() registers star-fruit tea data and stores its ID in STAR_FRUIT_TEA, which stays null until
 * init() has run.
 */
package com.ixvavan.kaleidoscope_fragrantorchard.init;

import com.github.ysbbbbbb.kaleidoscopecookery.init.registry.TeacupRegistry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;

public class ModTea {
    public static ResourceLocation STAR_FRUIT_TEA;

    public static void init() {
        // 匿名子类：以本模组命名空间注册茶杯数据
        TeacupRegistry registry = new TeacupRegistry() {
            @Override
            public ResourceLocation registerTeacupData(String key, TeacupData data) {
                ResourceLocation loc = new ResourceLocation("kaleidoscope_fragrantorchard", key);
                TEACUP_DATA_MAP.put(loc, data);
                return loc;
            }
        };

        // The effect lasts Integer.MAX_VALUE ticks at amplifier 0 and is applied with chance 1.0F;
        // the returned location is the namespaced key that the override built.
        STAR_FRUIT_TEA = registry.registerTeacupData(
                "star_fruit_tea",
                TeacupRegistry.TeacupData.create(4)
                        .addEffect(() -> new MobEffectInstance(ModEffects.STACKABLE_ABSORPTION.get(), Integer.MAX_VALUE, 0), 1.0F)
        );

    }
}
