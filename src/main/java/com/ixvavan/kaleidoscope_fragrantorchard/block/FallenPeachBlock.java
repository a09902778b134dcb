/*
 * Declares the fallen peach block, which adds no behaviour of its own and hands its properties
 * straight to FallenFruitBlock.
 */
package com.ixvavan.kaleidoscope_fragrantorchard.block;

import com.ixvavan.kaleidoscope_fragrantorchard.block.base.FallenFruitBlock;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * Fallen peach block that lies on the ground in different orientations and variants.
 */
public class FallenPeachBlock extends FallenFruitBlock {
    /**
     * FACING and VARIANT point at the parent's property objects, so FallenPeachBlock.FACING and
     * FallenPeachBlock.VARIANT read and set the same properties as FallenFruitBlock.
     */
    public static final DirectionProperty FACING = FallenFruitBlock.FACING;
    public static final IntegerProperty VARIANT = FallenFruitBlock.VARIANT;

    public FallenPeachBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
