// Stand-in for Forge's ModConfig: a spec with its type and file name.
package net.minecraftforge.fml.config;

import java.util.Locale;
import net.minecraftforge.common.ForgeConfigSpec;

public class ModConfig {
    public enum Type { COMMON }

    private final ForgeConfigSpec spec;
    private final String fileName;

    public ModConfig(ForgeConfigSpec spec, String fileName) {
        this.spec = spec;
        this.fileName = fileName;
    }

    /** Default file name: modid-type.toml. */
    public ModConfig(Type type, ForgeConfigSpec spec, String modId) {
        this(spec, modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml");
    }

    public ForgeConfigSpec getSpec() {
        return spec;
    }

    public String getFileName() {
        return fileName;
    }
}
