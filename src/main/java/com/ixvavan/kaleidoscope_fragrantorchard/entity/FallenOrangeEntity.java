/*
 * Supplies the orange pieces that AbstractFallenFruitEntity asks its subclasses for: the item
 * ModItems.ORANGE, the facing and variant properties of FallenOrangeBlock, and a block state to
 * render built from ModBlocks.FALLEN_ORANGE. Instances come from either the type-and-level
 * constructor or the positioned constructor, which binds the type to ModEntityTypes.FALLEN_ORANGE.
 * The static create method wraps the positioned constructor, with the block state argument placed
 * before the coordinates.
 */
package com.ixvavan.kaleidoscope_fragrantorchard.entity;

import com.ixvavan.kaleidoscope_fragrantorchard.block.FallenOrangeBlock;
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

public class FallenOrangeEntity extends AbstractFallenFruitEntity {

    public FallenOrangeEntity(EntityType<FallenOrangeEntity> type, Level level) {
        super(type, level);
    }

    public FallenOrangeEntity(Level level, double x, double y, double z, BlockState state) {
        super(ModEntityTypes.FALLEN_ORANGE.get(), level, x, y, z, state);
    }

    public static FallenOrangeEntity create(Level level, BlockState state, double x, double y, double z) {
        return new FallenOrangeEntity(level, x, y, z, state);
    }

    @Override
    protected ItemLike getFruitItem() {
        return ModItems.ORANGE.get();
    }

    @Override
    public BlockState getRenderBlockState() {
        // Takes the block's m_49966_() state and sets the facing and variant from this entity.
        // Math.min limits the variant to at most 1, so a stored 4 renders as 1, while 0 and 1 are
        // kept as they are.
        return ModBlocks.FALLEN_ORANGE.get().m_49966_()
                .m_61124_(FallenOrangeBlock.FACING, getFacing())
                .m_61124_(FallenOrangeBlock.VARIANT, Math.min(getVariant(), 1));
    }

    @Override
    protected DirectionProperty getFacingProperty() {
        return FallenOrangeBlock.FACING;
    }

    @Override
    protected IntegerProperty getVariantProperty() {
        return FallenOrangeBlock.VARIANT;
    }
}
