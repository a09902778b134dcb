/*
 * Supplies the golden apple settings that AbstractFallingFruitEntity asks its subclasses for: the
 * item Items.f_42436_, an advancement id with the criterion "hit_by_golden_apple",
 * FallenGoldenAppleBlock's VARIANT property, and a factory for FallenGoldenAppleEntity. The fallen
 * form it produces runs its own tick, with player-proximity sleeping and an item drop under the
 * m_20069_() check. The item constant is the same one that entity drops and returns from
 * getFruitItem.
 */
package com.ixvavan.kaleidoscope_fragrantorchard.entity;

import com.ixvavan.kaleidoscope_fragrantorchard.block.FallenGoldenAppleBlock;
import com.ixvavan.kaleidoscope_fragrantorchard.entity.base.AbstractFallenFruitEntity;
import com.ixvavan.kaleidoscope_fragrantorchard.entity.base.AbstractFallingFruitEntity;
import com.ixvavan.kaleidoscope_fragrantorchard.init.ModEntityTypes;

import java.util.function.BiFunction;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class FallingGoldenAppleEntity extends AbstractFallingFruitEntity {

    /**
     * Uses the same advancement id as the apple and lemon classes; the criterion string returned
     * below is what distinguishes this fruit.
     */
    private static final ResourceLocation GRAVITY_ADVANCEMENT = new ResourceLocation("kaleidoscope_fragrantorchard", "husbandry/gravity");

    public FallingGoldenAppleEntity(EntityType<FallingGoldenAppleEntity> type, Level level) {
        super(type, level);
    }

    public FallingGoldenAppleEntity(Level level, double x, double y, double z, BlockState state) {
        super(ModEntityTypes.FALLING_GOLDEN_APPLE.get(), level, x, y, z, state);
    }

    public static FallingGoldenAppleEntity create(Level level, BlockState state, double x, double y, double z) {
        return new FallingGoldenAppleEntity(level, x, y, z, state);
    }

    @Override
    protected ItemLike getFruitItem() {
        return Items.f_42436_;
    }

    @Override
    protected ResourceLocation getGravityAdvancementId() {
        return GRAVITY_ADVANCEMENT;
    }

    @Override
    protected String getHitCriterion() {
        return "hit_by_golden_apple";
    }

    @Override
    protected IntegerProperty getVariantProperty() {
        return FallenGoldenAppleBlock.VARIANT;
    }

    @Override
    protected BiFunction<Level, BlockState, AbstractFallenFruitEntity> createFallenEntity() {
        // Creates the fallen golden apple at coordinates 0, 0, 0 from the given level and block
        // state; the lambda applies no other position.
        return (level, state) -> FallenGoldenAppleEntity.create(level, state, 0, 0, 0);
    }
}
