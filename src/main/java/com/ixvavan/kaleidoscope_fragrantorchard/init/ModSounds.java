/*
 * Declares the mod's sound events on a DeferredRegister that register(IEventBus) attaches to the
 * bus.
 */
package com.ixvavan.kaleidoscope_fragrantorchard.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "kaleidoscope_fragrantorchard");

    // 榨汁机工作音效
    public static final RegistryObject<SoundEvent> JUICER_WORKING = registerSound("juicer_working");

    /**
     * The location is built eagerly and captured, so the registry name and the sound event's
     * location share one namespace and path; for example, juicer_working under
     * kaleidoscope_fragrantorchard.
     */
    private static RegistryObject<SoundEvent> registerSound(String name) {
        ResourceLocation location = new ResourceLocation("kaleidoscope_fragrantorchard", name);
        return SOUND_EVENTS.register(name, () -> SoundEvent.m_262824_(location));
    }

    public static void register(IEventBus eventBus) {
        SOUND_EVENTS.register(eventBus);
    }
}
