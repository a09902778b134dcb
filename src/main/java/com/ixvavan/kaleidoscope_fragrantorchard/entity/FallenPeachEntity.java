/*
 * Supplies the peach pieces that AbstractFallenFruitEntity asks its subclasses for: the item
 * ModItems.PEACH, the facing and variant properties of FallenPeachBlock, and a block state to
 * render built from ModBlocks.FALLEN_PEACH. Instances come from either the type-and-level
 * constructor or the positioned constructor, which binds the type to ModEntityTypes.FALLEN_PEACH.
 * The static create method wraps the positioned constructor, with the block state argument moved
 * ahead of the coordinates.
 */
package com.ixvavan.kaleidoscope_fragrantorchard.entity;

import com.ixvavan.kaleidoscope_fragrantorchard.block.FallenPeachBlock;
import com.ixvavan.kaleidoscope_fragrantorchard.entity.base.AbstractFallenFruitEntity;
import com.ixvavan.kaleidoscope_fragrantorchard.init.ModBlocks;
import com.ixvavan.kaleidoscope_fragrantorchard.init.ModEntityTypes;
import com.ixvavan.kaleidoscope_fragrantorchard.init.ModItems;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class FallenPeachEntity extends AbstractFallenFruitEntity {

    public FallenPeachEntity(EntityType<FallenPeachEntity> type, Level level) {
        super(type, level);
    }

    public FallenPeachEntity(Level level, double x, double y, double z, BlockState state) {
        super(ModEntityTypes.FALLEN_PEACH.get(), level, x, y, z, state);
    }

    public static FallenPeachEntity create(Level level, BlockState state, double x, double y, double z) {
        return new FallenPeachEntity(level, x, y, z, state);
    }

    @Override
    protected ItemLike getFruitItem() {
        return ModItems.PEACH.get();
    }

    @Override
    public BlockState getRenderBlockState() {
        // Builds from the block's m_49966_() state with this entity's facing and variant. The
        // variant is clamped above by Math.min, so a stored 3 renders as 1, and values of 0 or 1
        // are unchanged.
        return ModBlocks.FALLEN_PEACH.get().m_49966_()
                .m_61124_(FallenPeachBlock.FACING, getFacing())
                .m_61124_(FallenPeachBlock.VARIANT, Math.min(getVariant(), 1));
    }

    @Override
    protected DirectionProperty getFacingProperty() {
        return FallenPeachBlock.FACING;
    }

    @Override
    protected IntegerProperty getVariantProperty() {
        return FallenPeachBlock.VARIANT;
    }
}
