/*
 * A sapling block that hands SaplingBlock an OrangeTreeGrower, so growing yields the orange_tree
 * feature.
 */
package com.ixvavan.kaleidoscope_fragrantorchard.block.tree;

import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class OrangeSaplingBlock extends SaplingBlock {
    public OrangeSaplingBlock(BlockBehaviour.Properties properties) {
        super(new OrangeTreeGrower(), properties);
    }
}
