/*
 * A FallenFruitBlock subclass that adds only a constructor. FACING and VARIANT refer to the base
 * class's own property objects, so code can use either name and set the same state values.
 */
package com.ixvavan.kaleidoscope_fragrantorchard.block;

import com.ixvavan.kaleidoscope_fragrantorchard.block.base.FallenFruitBlock;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class FallenLemonBlock extends FallenFruitBlock {

    public static final DirectionProperty FACING = FallenFruitBlock.FACING;
    public static final IntegerProperty VARIANT = FallenFruitBlock.VARIANT;

    public FallenLemonBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
