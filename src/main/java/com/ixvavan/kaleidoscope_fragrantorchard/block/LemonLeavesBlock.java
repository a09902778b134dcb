/*
 * Supplies the lemon pieces that the shared fruit-leaves logic in AbstractFruitLeavesBlock asks
 * for: the fruit, sapling and leaves items, the entity types for a falling and a landed lemon, and
 * the block used for a lemon on the ground. It holds no fields, so every override is a stateless
 * lookup into the mod registries, config or vanilla items.
 */
package com.ixvavan.kaleidoscope_fragrantorchard.block;

import com.ixvavan.kaleidoscope_fragrantorchard.block.base.AbstractFruitLeavesBlock;
import com.ixvavan.kaleidoscope_fragrantorchard.config.ModConfig;
import com.ixvavan.kaleidoscope_fragrantorchard.entity.FallenLemonEntity;
import com.ixvavan.kaleidoscope_fragrantorchard.entity.FallingLemonEntity;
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

public class LemonLeavesBlock extends AbstractFruitLeavesBlock {
    public LemonLeavesBlock(Properties props) {
        // The 3 is the same value all four fruit leaves in this package pass; its meaning lies
        // with the base constructor.
        super(props, 3);
    }

    @Override
    protected ItemLike getFruitItem() {
        return ModItems.LEMON.get();
    }

    @Override
    protected Block getSaplingBlock() {
        return ModBlocks.LEMON_SAPLING.get();
    }

    @Override
    protected ItemLike getLeavesItem() {
        // A vanilla item constant, the same one OrangeLeavesBlock returns.
        return Items.f_41900_;
    }

    @Override
    protected Class<? extends Entity> getFallingEntityClass() {
        return FallingLemonEntity.class;
    }

    @Override
    protected Class<? extends Entity> getFallenEntityClass() {
        return FallenLemonEntity.class;
    }

    @Override
    protected Entity createFallingEntity(Level level, BlockState state, double x, double y, double z) {
        // Passes level, state and coordinates straight to the entity's own factory, so it builds
        // the type that getFallingEntityClass reports.
        return FallingLemonEntity.create(level, state, x, y, z);
    }

    @Override
    protected Entity createFallenEntity(Level level, BlockState state, double x, double y, double z) {
        return FallenLemonEntity.create(level, state, x, y, z);
    }

    @Override
    protected int getEntityLimitPerChunk() {
        // Read from config on each call rather than stored, so a changed limit applies the next
        // time it is asked for.
        return ModConfig.MAX_FRUIT_ENTITIES_PER_CHUNK.get();
    }

    /**
     * The block here and both properties below come from the lemon fallen block, so the properties
     * belong to this block.
     */
    @Override protected Block getFallenBlock() { return ModBlocks.FALLEN_LEMON.get(); }
    @Override protected DirectionProperty getFallenFacingProp() { return FallenLemonBlock.FACING; }
    @Override protected IntegerProperty getFallenVariantProp() { return FallenLemonBlock.VARIANT; }
}
