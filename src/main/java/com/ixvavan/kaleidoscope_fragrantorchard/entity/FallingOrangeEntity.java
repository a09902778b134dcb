/*
 * Defines the orange version of the falling fruit, filling in what the base class leaves open. It
 * supplies the orange item, the shared gravity advancement and an orange-specific hit criterion.
 * It also supplies the variant property of FallenOrangeBlock and the factory that onLand calls to
 * build the resting FallenOrangeEntity. One constructor takes only a type and a level. The other
 * uses FALLING_ORANGE and copies in a position and a block state.
 */
package com.ixvavan.kaleidoscope_fragrantorchard.entity;

import com.ixvavan.kaleidoscope_fragrantorchard.block.FallenOrangeBlock;
import com.ixvavan.kaleidoscope_fragrantorchard.entity.base.AbstractFallenFruitEntity;
import com.ixvavan.kaleidoscope_fragrantorchard.entity.base.AbstractFallingFruitEntity;
import com.ixvavan.kaleidoscope_fragrantorchard.init.ModEntityTypes;
import com.ixvavan.kaleidoscope_fragrantorchard.init.ModItems;

import java.util.function.BiFunction;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class FallingOrangeEntity extends AbstractFallingFruitEntity {
    /**
     * Peach and pear use this same id, so all three fruits complete criteria of one advancement
     * and differ only in the criterion name.
     */
    private static final ResourceLocation GRAVITY_ADVANCEMENT =
            new ResourceLocation("kaleidoscope_fragrantorchard", "husbandry/gravity");

    public FallingOrangeEntity(EntityType<FallingOrangeEntity> type, Level level) {
        super(type, level);
    }

    public FallingOrangeEntity(Level level, double x, double y, double z, BlockState state) {
        super(ModEntityTypes.FALLING_ORANGE.get(), level, x, y, z, state);
    }

    /**
     * Argument order differs from the constructor: the state comes second here but last there, so
     * callers must not swap them.
     */
    public static FallingOrangeEntity create(Level level, BlockState state, double x, double y, double z) {
        return new FallingOrangeEntity(level, x, y, z, state);
    }

    @Override
    protected ItemLike getFruitItem() {
        return ModItems.ORANGE.get();
    }

    @Override
    protected ResourceLocation getGravityAdvancementId() {
        return GRAVITY_ADVANCEMENT;
    }

    @Override
    protected String getHitCriterion() {
        // Awarded only when the 1.0 damage to a ServerPlayer succeeds and the gravity advancement
        // id resolves to a loaded advancement.
        return "hit_by_orange";
    }

    @Override
    protected IntegerProperty getVariantProperty() {
        return FallenOrangeBlock.VARIANT;
    }

    @Override
    protected BiFunction<Level, BlockState, AbstractFallenFruitEntity> createFallenEntity() {
        // The zero coordinates do not last, because onLand calls m_6034_ with this fruit's own
        // position right after applying the factory.
        return (level, state) -> FallenOrangeEntity.create(level, state, 0, 0, 0);
    }
}
