/*
 * A sapling block that hands SaplingBlock a GoldenAppleTreeGrower, so growing yields the
 * golden_apple_tree feature.
 */
package com.ixvavan.kaleidoscope_fragrantorchard.block.tree;

import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class GoldenAppleSaplingBlock extends SaplingBlock {
    public GoldenAppleSaplingBlock(BlockBehaviour.Properties properties) {
        super(new GoldenAppleTreeGrower(), properties);
    }
}
