// Stand-in for Forge's ConfigScreenHandler: the config screen factory a mod registers, and the mods list's way to open it.
package net.minecraftforge.client;

import java.util.Optional;
import java.util.function.BiFunction;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.fml.ModLoadingContext;

public class ConfigScreenHandler {
    public record ConfigScreenFactory(BiFunction<Minecraft, Screen, Screen> screenFunction) {
    }

    /** Host-side: the config screen a mod registered, made over the parent (empty when it registered none). */
    public static Optional<Screen> getScreenFor(String modId, Screen parent) {
        return ModLoadingContext.forMod(modId)
                .flatMap(context -> context.getExtensionPoint(ConfigScreenFactory.class))
                .map(factory -> factory.screenFunction().apply(Minecraft.m_91087_(), parent));
    }

    /** Host-side, as the mods list's Config button: opens the mod's config screen (null when it has none). */
    public static Screen openConfigScreen(String modId, Screen parent) {
        Screen screen = getScreenFor(modId, parent).orElse(null);
        if (screen != null) Minecraft.m_91087_().m_91152_(screen);
        return screen;
    }
}
