/*
 * Registers one mob effect, stackable_absorption, whose instance comes from
 * StackableAbsorptionEffect's no-argument constructor when MOB_EFFECTS is fired on the event bus.
 */
package com.ixvavan.kaleidoscope_fragrantorchard.init;

import com.ixvavan.kaleidoscope_fragrantorchard.effect.StackableAbsorptionEffect;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEffects {
    public static final DeferredRegister<MobEffect> MOB_EFFECTS =
            DeferredRegister.create(ForgeRegistries.MOB_EFFECTS,
                    "kaleidoscope_fragrantorchard");

    public static final RegistryObject<MobEffect> STACKABLE_ABSORPTION = MOB_EFFECTS.register("stackable_absorption",
            StackableAbsorptionEffect::new);

    /**
     * Without this call on the mod event bus the effect is never registered, and
     * STACKABLE_ABSORPTION.get() fails.
     */
    public static void register(IEventBus bus) {
        MOB_EFFECTS.register(bus);
    }
}
