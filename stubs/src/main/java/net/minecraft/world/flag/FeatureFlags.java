// Stand-in for Minecraft's FeatureFlags, written for this mod's calls (the flag set a pack declares).
package net.minecraft.world.flag;

public class FeatureFlags {
    public static final FeatureFlagSet f_244332_ = new FeatureFlagSet();
}
