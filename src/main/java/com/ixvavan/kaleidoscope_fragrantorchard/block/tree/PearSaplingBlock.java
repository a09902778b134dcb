/*
 * A sapling block that hands SaplingBlock a PearTreeGrower, so growing yields the pear_tree
 * feature.
 */
package com.ixvavan.kaleidoscope_fragrantorchard.block.tree;

import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class PearSaplingBlock extends SaplingBlock {
    public PearSaplingBlock(BlockBehaviour.Properties properties) {
        super(new PearTreeGrower(), properties);
    }
}
