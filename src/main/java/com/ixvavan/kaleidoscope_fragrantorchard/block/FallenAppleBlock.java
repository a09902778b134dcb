/*
 * A FallenFruitBlock subclass that adds only a constructor. FACING and VARIANT are the base
 * class's own property objects under this class's name, and AppleLeavesBlock uses them to build
 * the state for dropped apples.
 */
package com.ixvavan.kaleidoscope_fragrantorchard.block;

import com.ixvavan.kaleidoscope_fragrantorchard.block.base.FallenFruitBlock;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class FallenAppleBlock extends FallenFruitBlock {

    public static final DirectionProperty FACING = FallenFruitBlock.FACING;
    public static final IntegerProperty VARIANT = FallenFruitBlock.VARIANT;

    public FallenAppleBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
