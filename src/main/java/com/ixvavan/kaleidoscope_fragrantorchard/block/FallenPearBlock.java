/*
 * Declares the fallen pear block, which adds no behaviour of its own and hands its properties
 * straight to FallenFruitBlock.
 */
package com.ixvavan.kaleidoscope_fragrantorchard.block;

import com.ixvavan.kaleidoscope_fragrantorchard.block.base.FallenFruitBlock;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * Fallen pear block that lies on the ground in different orientations and variants.
 */
public class FallenPearBlock extends FallenFruitBlock {
    /**
     * FACING and VARIANT point at the parent's property objects, so FallenPearBlock.FACING and
     * FallenPearBlock.VARIANT read and set the same properties as FallenFruitBlock.
     */
    public static final DirectionProperty FACING = FallenFruitBlock.FACING;
    public static final IntegerProperty VARIANT = FallenFruitBlock.VARIANT;

    public FallenPearBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
