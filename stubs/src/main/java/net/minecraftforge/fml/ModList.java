// Stand-in for Forge's ModList: which mods the stand-in loader has present.
package net.minecraftforge.fml;

import java.util.List;

public class ModList {
    private static ModList instance = new ModList(List.of());
    private final List<String> modIds;

    private ModList(List<String> modIds) {
        this.modIds = List.copyOf(modIds);
    }

    /** Host side: set by the loader before any mod is constructed. */
    public static void set(List<String> modIds) {
        instance = new ModList(modIds);
    }

    public static ModList get() {
        return instance;
    }

    public boolean isLoaded(String modId) {
        return modIds.contains(modId);
    }
}
