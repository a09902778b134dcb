/*
 * Binds orange-specific content to the generic fruit-leaves behaviour of AbstractFruitLeavesBlock.
 * The overrides name the orange fruit item, sapling and leaves drop, the falling and fallen orange
 * entity types with matching factories, the fallen orange block with its properties, and the
 * configured per-chunk entity cap. There is no per-instance state, and each method returns a fixed
 * registry entry, class or config value.
 */
package com.ixvavan.kaleidoscope_fragrantorchard.block;

import com.ixvavan.kaleidoscope_fragrantorchard.block.base.AbstractFruitLeavesBlock;
import com.ixvavan.kaleidoscope_fragrantorchard.config.ModConfig;
import com.ixvavan.kaleidoscope_fragrantorchard.entity.FallenOrangeEntity;
import com.ixvavan.kaleidoscope_fragrantorchard.entity.FallingOrangeEntity;
import com.ixvavan.kaleidoscope_fragrantorchard.init.ModBlocks;
import com.ixvavan.kaleidoscope_fragrantorchard.init.ModItems;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class OrangeLeavesBlock extends AbstractFruitLeavesBlock {
    public OrangeLeavesBlock(Properties props) {
        // Same constructor argument as the lemon, peach and pear leaves; its meaning is defined by
        // the base class.
        super(props, 3);
    }

    @Override
    protected ItemLike getFruitItem() {
        return ModItems.ORANGE.get();
    }

    @Override
    protected Block getSaplingBlock() {
        return ModBlocks.ORANGE_SAPLING.get();
    }

    @Override
    protected ItemLike getLeavesItem() {
        // Returns a vanilla item, the same constant LemonLeavesBlock uses.
        return Items.f_41900_;
    }

    @Override
    protected Class<? extends Entity> getFallingEntityClass() {
        return FallingOrangeEntity.class;
    }

    @Override
    protected Class<? extends Entity> getFallenEntityClass() {
        // Must name the type that createFallenEntity produces, so the class and its factory stay
        // in step.
        return FallenOrangeEntity.class;
    }

    @Override
    protected Entity createFallingEntity(Level level, BlockState state, double x, double y, double z) {
        return FallingOrangeEntity.create(level, state, x, y, z);
    }

    @Override
    protected Entity createFallenEntity(Level level, BlockState state, double x, double y, double z) {
        return FallenOrangeEntity.create(level, state, x, y, z);
    }

    @Override
    protected int getEntityLimitPerChunk() {
        // Looked up on every call, so a config change is picked up without rebuilding the block.
        return ModConfig.MAX_FRUIT_ENTITIES_PER_CHUNK.get();
    }

    @Override protected Block getFallenBlock() { return ModBlocks.FALLEN_ORANGE.get(); }
    /**
     * Both properties are taken from FallenOrangeBlock to match the FALLEN_ORANGE block returned
     * above.
     */
    @Override protected DirectionProperty getFallenFacingProp() { return FallenOrangeBlock.FACING; }
    @Override protected IntegerProperty getFallenVariantProp() { return FallenOrangeBlock.VARIANT; }
}
