// Stand-in for Minecraft's BiomeColors. The stand-in world has no biomes, so foliage takes the plain default colour.
package net.minecraft.client.renderer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.FoliageColor;

public class BiomeColors {
    /** The foliage colour at a position. */
    public static int m_108804_(BlockGetter level, BlockPos pos) {
        return FoliageColor.m_46113_();
    }
}
