// Stand-in for Minecraft's MapColor (a block's colour on maps; here only an identity), written for this mod's calls.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor f_283750_ = new MapColor("f_283750_");
    public static final MapColor f_283757_ = new MapColor("f_283757_");
    public static final MapColor f_283765_ = new MapColor("f_283765_");
    public static final MapColor f_283832_ = new MapColor("f_283832_");
    public static final MapColor f_283906_ = new MapColor("f_283906_");
    public static final MapColor f_283913_ = new MapColor("f_283913_");
    public static final MapColor f_283915_ = new MapColor("f_283915_");

    private final String name;

    public MapColor(String name) { this.name = name; }

    @Override
    public String toString() { return "MapColor{" + name + "}"; }
}
