/*
 * A sapling block that hands SaplingBlock a PeachTreeGrower, so growing yields the peach_tree
 * feature.
 */
package com.ixvavan.kaleidoscope_fragrantorchard.block.tree;

import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class PeachSaplingBlock extends SaplingBlock {
    public PeachSaplingBlock(BlockBehaviour.Properties properties) {
        super(new PeachTreeGrower(), properties);
    }
}
