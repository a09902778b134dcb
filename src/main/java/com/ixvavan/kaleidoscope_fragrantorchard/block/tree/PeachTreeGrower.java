/*
 * Resolves the configured tree feature for a sapling using this grower, always
 * kaleidoscope_fragrantorchard:peach_tree. PeachSaplingBlock passes an instance of it to
 * SaplingBlock.
 */
package com.ixvavan.kaleidoscope_fragrantorchard.block.tree;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.grower.AbstractTreeGrower;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

import org.jetbrains.annotations.Nullable;

public class PeachTreeGrower extends AbstractTreeGrower {
    @Nullable
    @Override
    protected ResourceKey<ConfiguredFeature<?, ?>> m_213888_(RandomSource pRandom, boolean pHasFlowers) {
        // Builds a fresh key on each call and never returns null; the random source and flower
        // flag are ignored, so every growth picks the same feature.
        return ResourceKey.m_135785_(Registries.f_256911_, new ResourceLocation("kaleidoscope_fragrantorchard", "peach_tree"));
    }
}
