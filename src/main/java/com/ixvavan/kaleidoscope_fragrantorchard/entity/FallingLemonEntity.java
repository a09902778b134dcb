/*
 * Supplies the lemon settings that AbstractFallingFruitEntity asks its subclasses for: the item
 * ModItems.LEMON, an advancement id with the criterion "hit_by_lemon", FallenLemonBlock's VARIANT
 * property, and a factory for the FallenLemonEntity it becomes. Because the variant property comes
 * from the fallen block, the falling and fallen forms read the same property. The item matches the
 * one FallenLemonEntity returns.
 */
package com.ixvavan.kaleidoscope_fragrantorchard.entity;

import com.ixvavan.kaleidoscope_fragrantorchard.block.FallenLemonBlock;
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

public class FallingLemonEntity extends AbstractFallingFruitEntity {

    /**
     * Shares its namespace and path with the other falling fruit classes; only getHitCriterion
     * separates the lemon's criterion.
     */
    private static final ResourceLocation GRAVITY_ADVANCEMENT = new ResourceLocation("kaleidoscope_fragrantorchard", "husbandry/gravity");

    public FallingLemonEntity(EntityType<FallingLemonEntity> type, Level level) {
        super(type, level);
    }

    public FallingLemonEntity(Level level, double x, double y, double z, BlockState state) {
        super(ModEntityTypes.FALLING_LEMON.get(), level, x, y, z, state);
    }

    public static FallingLemonEntity create(Level level, BlockState state, double x, double y, double z) {
        return new FallingLemonEntity(level, x, y, z, state);
    }

    @Override
    protected ItemLike getFruitItem() {
        return ModItems.LEMON.get();
    }

    @Override
    protected ResourceLocation getGravityAdvancementId() {
        return GRAVITY_ADVANCEMENT;
    }

    @Override
    protected String getHitCriterion() {
        return "hit_by_lemon";
    }

    @Override
    protected IntegerProperty getVariantProperty() {
        return FallenLemonBlock.VARIANT;
    }

    @Override
    protected BiFunction<Level, BlockState, AbstractFallenFruitEntity> createFallenEntity() {
        // Produces the fallen lemon at coordinates 0, 0, 0 with the given block state; the lambda
        // sets no other position.
        return (level, state) -> FallenLemonEntity.create(level, state, 0, 0, 0);
    }
}
