// Stand-in for Forge's ModLoadingContext: per mod, its configs and extension points.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static ModLoadingContext active;
    private final String modId;
    private final List<ModConfig> configs = new ArrayList<>();
    private final Map<Class<?>, Supplier<?>> extensionPoints = new HashMap<>();

    /** Host side: made by the loader, one per mod. */
    public ModLoadingContext(String modId) {
        this.modId = modId;
        BY_MOD.put(modId, this);
    }

    // Added by E: the context made for a mod id (the mods list reads a mod's config screen factory from it).
    private static final Map<String, ModLoadingContext> BY_MOD = new java.util.concurrent.ConcurrentHashMap<>();

    /** Host side (added by E): the context of a mod, if the loader made one. */
    public static Optional<ModLoadingContext> forMod(String modId) {
        return Optional.ofNullable(BY_MOD.get(modId));
    }

    /** The context of the mod being loaded (the loader sets it around each mod's construction). */
    public static ModLoadingContext get() {
        if (active == null) throw new IllegalStateException("No mod is being loaded");
        return active;
    }

    /** Host side. */
    public static void setActive(ModLoadingContext context) {
        active = context;
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        configs.add(new ModConfig(type, spec, modId));
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec, String fileName) {
        configs.add(new ModConfig(spec, fileName));
    }

    public <T> void registerExtensionPoint(Class<T> point, Supplier<T> extension) {
        extensionPoints.put(point, extension);
    }

    /** Host side: what the mod registered for that extension point (e.g. its config screen factory). */
    public <T> Optional<T> getExtensionPoint(Class<T> point) {
        return Optional.ofNullable(extensionPoints.get(point)).map(s -> point.cast(s.get()));
    }

    /** Host side: the configs the mod registered. */
    public List<ModConfig> getConfigs() {
        return configs;
    }
}
