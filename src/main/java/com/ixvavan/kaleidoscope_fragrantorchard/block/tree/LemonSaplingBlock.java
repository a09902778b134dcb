/*
 * A sapling block that hands SaplingBlock a LemonTreeGrower, so growing yields the lemon_tree
 * feature.
 */
package com.ixvavan.kaleidoscope_fragrantorchard.block.tree;

import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class LemonSaplingBlock extends SaplingBlock {
    public LemonSaplingBlock(BlockBehaviour.Properties properties) {
        super(new LemonTreeGrower(), properties);
    }
}
