// Stand-in for Minecraft's SoundType (a block's sound set; here only an identity), written for this mod's calls.
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType f_56740_ = new SoundType("f_56740_");
    public static final SoundType f_56743_ = new SoundType("f_56743_");
    public static final SoundType f_56758_ = new SoundType("f_56758_");

    private final String name;

    public SoundType(String name) { this.name = name; }

    @Override
    public String toString() { return "SoundType{" + name + "}"; }
}
