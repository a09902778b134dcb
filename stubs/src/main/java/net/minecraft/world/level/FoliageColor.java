// Stand-in for Minecraft's FoliageColor, written for this mod's calls.
package net.minecraft.world.level;

public final class FoliageColor {
    private FoliageColor() {}

    /** The default foliage tint (RGB). */
    public static int m_46113_() { return 0x48B518; }
}
