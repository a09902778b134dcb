/*
 * Fills in the pear-specific hooks of AbstractFruitLeavesBlock, which holds the common
 * fruit-leaves logic. It names the pear fruit, sapling and leaves drop, the entity types for a
 * falling and a fallen pear along with factories that build them, the fallen pear block and its
 * two properties, and the per-chunk entity limit from config. None of the methods keep state; each
 * returns a registry entry, class, vanilla item or config value.
 */
package com.ixvavan.kaleidoscope_fragrantorchard.block;

import com.ixvavan.kaleidoscope_fragrantorchard.block.base.AbstractFruitLeavesBlock;
import com.ixvavan.kaleidoscope_fragrantorchard.config.ModConfig;
import com.ixvavan.kaleidoscope_fragrantorchard.entity.FallenPearEntity;
import com.ixvavan.kaleidoscope_fragrantorchard.entity.FallingPearEntity;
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

public class PearLeavesBlock extends AbstractFruitLeavesBlock {
    public PearLeavesBlock(Properties props) {
        // Same argument as the other three fruit leaves here; what it controls is set by the base
        // constructor.
        super(props, 3);
    }

    @Override
    protected ItemLike getFruitItem() {
        return ModItems.PEAR.get();
    }

    @Override
    protected Block getSaplingBlock() {
        return ModBlocks.PEAR_SAPLING.get();
    }

    @Override
    protected ItemLike getLeavesItem() {
        // Returns a vanilla item constant that differs from the ones the lemon, orange and peach
        // leaves use.
        return Items.f_41898_;
    }

    @Override
    protected Class<? extends Entity> getFallingEntityClass() {
        return FallingPearEntity.class;
    }

    @Override
    protected Class<? extends Entity> getFallenEntityClass() {
        return FallenPearEntity.class;
    }

    @Override
    protected Entity createFallingEntity(Level level, BlockState state, double x, double y, double z) {
        // Delegates to the pear entity's static factory with the caller's level, state and
        // coordinates, producing the class returned by getFallingEntityClass.
        return FallingPearEntity.create(level, state, x, y, z);
    }

    @Override
    protected Entity createFallenEntity(Level level, BlockState state, double x, double y, double z) {
        return FallenPearEntity.create(level, state, x, y, z);
    }

    @Override
    protected int getEntityLimitPerChunk() {
        // The config value is fetched anew on each call, so an updated limit takes effect at once.
        return ModConfig.MAX_FRUIT_ENTITIES_PER_CHUNK.get();
    }

    /**
     * The block and both properties all come from the pear fallen block, so the properties always
     * match it.
     */
    @Override protected Block getFallenBlock() { return ModBlocks.FALLEN_PEAR.get(); }
    @Override protected DirectionProperty getFallenFacingProp() { return FallenPearBlock.FACING; }
    @Override protected IntegerProperty getFallenVariantProp() { return FallenPearBlock.VARIANT; }
}
