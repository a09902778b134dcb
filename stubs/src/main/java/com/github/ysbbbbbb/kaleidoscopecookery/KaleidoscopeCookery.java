// Stand-in for Kaleidoscope Cookery's mod class: registers its effects and one teacup item per tea.
package com.github.ysbbbbbb.kaleidoscopecookery;

import com.github.ysbbbbbb.kaleidoscopecookery.init.ModEffects;
import com.github.ysbbbbbb.kaleidoscopecookery.init.registry.TeacupRegistry;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

@Mod("kaleidoscope_cookery")
public class KaleidoscopeCookery {
    public KaleidoscopeCookery(FMLJavaModLoadingContext context) {
        IEventBus bus = context.getModEventBus();
        ModEffects.EFFECTS.register(bus);
        // Teas are registered by other mods while they are constructed, so the items are made
        // only when the item registry fires, one per tea, under the tea's id.
        bus.addListener((RegisterEvent event) -> event.register(ForgeRegistries.Keys.ITEMS, helper ->
                TeacupRegistry.TEACUP_DATA_MAP.forEach((id, data) -> helper.register(id, new TeacupRegistry.TeacupItem(data)))));
    }
}
