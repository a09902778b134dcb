/*
 * Supplies the lemon pieces that AbstractFallenFruitEntity asks its subclasses for: the item
 * ModItems.LEMON, the facing and variant properties of FallenLemonBlock, and a block state to
 * render built from ModBlocks.FALLEN_LEMON. Instances come from either the type-and-level
 * constructor or the positioned constructor, which binds the type to ModEntityTypes.FALLEN_LEMON.
 * The static create method wraps the positioned constructor and is the factory FallingLemonEntity
 * uses.
 */
package com.ixvavan.kaleidoscope_fragrantorchard.entity;

import com.ixvavan.kaleidoscope_fragrantorchard.block.FallenLemonBlock;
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

public class FallenLemonEntity extends AbstractFallenFruitEntity {

    public FallenLemonEntity(EntityType<FallenLemonEntity> type, Level level) {
        super(type, level);
    }

    public FallenLemonEntity(Level level, double x, double y, double z, BlockState state) {
        super(ModEntityTypes.FALLEN_LEMON.get(), level, x, y, z, state);
    }

    public static FallenLemonEntity create(Level level, BlockState state, double x, double y, double z) {
        return new FallenLemonEntity(level, x, y, z, state);
    }

    @Override
    protected ItemLike getFruitItem() {
        return ModItems.LEMON.get();
    }

    @Override
    public BlockState getRenderBlockState() {
        // Copies this entity's facing and variant onto the block's m_49966_() state. The variant
        // is capped at 1 by Math.min, so a stored 2 renders as 1, and 0 or 1 pass through
        // unchanged.
        return ModBlocks.FALLEN_LEMON.get().m_49966_()
                .m_61124_(FallenLemonBlock.FACING, getFacing())
                .m_61124_(FallenLemonBlock.VARIANT, Math.min(getVariant(), 1));
    }

    @Override
    protected DirectionProperty getFacingProperty() {
        return FallenLemonBlock.FACING;
    }

    @Override
    protected IntegerProperty getVariantProperty() {
        return FallenLemonBlock.VARIANT;
    }
}
