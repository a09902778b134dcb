/*
 * Supplies the pear pieces that AbstractFallenFruitEntity asks its subclasses for: the item
 * ModItems.PEAR, the facing and variant properties of FallenPearBlock, and a block state to render
 * built from ModBlocks.FALLEN_PEAR. Instances come from either the type-and-level constructor or
 * the positioned constructor, which binds the type to ModEntityTypes.FALLEN_PEAR. The static
 * create method wraps the positioned constructor, with the block state argument moved ahead of the
 * coordinates.
 */
package com.ixvavan.kaleidoscope_fragrantorchard.entity;

import com.ixvavan.kaleidoscope_fragrantorchard.block.FallenPearBlock;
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

public class FallenPearEntity extends AbstractFallenFruitEntity {

    public FallenPearEntity(EntityType<FallenPearEntity> type, Level level) {
        super(type, level);
    }

    public FallenPearEntity(Level level, double x, double y, double z, BlockState state) {
        super(ModEntityTypes.FALLEN_PEAR.get(), level, x, y, z, state);
    }

    public static FallenPearEntity create(Level level, BlockState state, double x, double y, double z) {
        return new FallenPearEntity(level, x, y, z, state);
    }

    @Override
    protected ItemLike getFruitItem() {
        return ModItems.PEAR.get();
    }

    @Override
    public BlockState getRenderBlockState() {
        // Starts from the block's m_49966_() state and applies this entity's facing and variant.
        // Math.min caps the variant at 1, so a stored 5 renders as 1, while 0 and 1 pass through
        // unchanged.
        return ModBlocks.FALLEN_PEAR.get().m_49966_()
                .m_61124_(FallenPearBlock.FACING, getFacing())
                .m_61124_(FallenPearBlock.VARIANT, Math.min(getVariant(), 1));
    }

    @Override
    protected DirectionProperty getFacingProperty() {
        return FallenPearBlock.FACING;
    }

    @Override
    protected IntegerProperty getVariantProperty() {
        return FallenPearBlock.VARIANT;
    }
}
