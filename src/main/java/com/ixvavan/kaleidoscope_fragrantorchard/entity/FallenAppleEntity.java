/*
 * Supplies the apple pieces that AbstractFallenFruitEntity asks its subclasses for: the item
 * Items.f_42410_, the facing and variant properties of FallenAppleBlock, and a block state to
 * render built from ModBlocks.FALLEN_APPLE. Instances come from either the type-and-level
 * constructor or the positioned constructor, which binds the type to ModEntityTypes.FALLEN_APPLE.
 * The static create method wraps the positioned constructor, with the block state argument moved
 * ahead of the coordinates.
 */
package com.ixvavan.kaleidoscope_fragrantorchard.entity;

import com.ixvavan.kaleidoscope_fragrantorchard.block.FallenAppleBlock;
import com.ixvavan.kaleidoscope_fragrantorchard.entity.base.AbstractFallenFruitEntity;
import com.ixvavan.kaleidoscope_fragrantorchard.init.ModBlocks;
import com.ixvavan.kaleidoscope_fragrantorchard.init.ModEntityTypes;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class FallenAppleEntity extends AbstractFallenFruitEntity {

    public FallenAppleEntity(EntityType<FallenAppleEntity> type, Level level) {
        super(type, level);
    }

    public FallenAppleEntity(Level level, double x, double y, double z, BlockState state) {
        super(ModEntityTypes.FALLEN_APPLE.get(), level, x, y, z, state);
    }

    public static FallenAppleEntity create(Level level, BlockState state, double x, double y, double z) {
        return new FallenAppleEntity(level, x, y, z, state);
    }

    @Override
    protected ItemLike getFruitItem() {
        return Items.f_42410_;
    }

    @Override
    public BlockState getRenderBlockState() {
        // Starts from the block's m_49966_() state and copies in this entity's facing and variant.
        // Math.min caps the variant at 1, so a stored variant of 3 renders as 1, while 0 and 1
        // pass through unchanged.
        return ModBlocks.FALLEN_APPLE.get().m_49966_()
                .m_61124_(FallenAppleBlock.FACING, getFacing())
                .m_61124_(FallenAppleBlock.VARIANT, Math.min(getVariant(), 1));
    }

    @Override
    protected DirectionProperty getFacingProperty() {
        return FallenAppleBlock.FACING;
    }

    @Override
    protected IntegerProperty getVariantProperty() {
        return FallenAppleBlock.VARIANT;
    }
}
