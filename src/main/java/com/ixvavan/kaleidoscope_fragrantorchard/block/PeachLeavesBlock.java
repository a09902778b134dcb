/*
 * Provides the peach-specific registry entries, entity types and factories to
 * AbstractFruitLeavesBlock, which carries the shared leaves behaviour. Unlike the lemon, orange
 * and pear leaves, it also overrides the flower-variant choice so that peach leaves always yield
 * one fixed variant. Every method is a fieldless lookup or a direct delegation to an entity
 * factory, called from the base class.
 */
package com.ixvavan.kaleidoscope_fragrantorchard.block;

import com.ixvavan.kaleidoscope_fragrantorchard.block.base.AbstractFruitLeavesBlock;
import com.ixvavan.kaleidoscope_fragrantorchard.config.ModConfig;
import com.ixvavan.kaleidoscope_fragrantorchard.entity.FallenPeachEntity;
import com.ixvavan.kaleidoscope_fragrantorchard.entity.FallingPeachEntity;
import com.ixvavan.kaleidoscope_fragrantorchard.init.ModBlocks;
import com.ixvavan.kaleidoscope_fragrantorchard.init.ModItems;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class PeachLeavesBlock extends AbstractFruitLeavesBlock {
    public PeachLeavesBlock(Properties props) {
        // The second argument matches the other fruit leaves in this package; the base constructor
        // gives it its meaning.
        super(props, 3);
    }

    @Override
    protected int getRandomFlowerVariant(RandomSource random) {
        return 0;
    }

    @Override
    protected ItemLike getFruitItem() {
        return ModItems.PEACH.get();
    }

    @Override
    protected Block getSaplingBlock() {
        return ModBlocks.PEACH_SAPLING.get();
    }

    @Override
    protected ItemLike getLeavesItem() {
        // A different vanilla item from the one the lemon and orange leaves return.
        return Items.f_271517_;
    }

    @Override
    protected Class<? extends Entity> getFallingEntityClass() {
        return FallingPeachEntity.class;
    }

    @Override
    protected Class<? extends Entity> getFallenEntityClass() {
        return FallenPeachEntity.class;
    }

    @Override
    protected Entity createFallingEntity(Level level, BlockState state, double x, double y, double z) {
        // Forwards its arguments unchanged to FallingPeachEntity.create, which builds the type
        // named by getFallingEntityClass.
        return FallingPeachEntity.create(level, state, x, y, z);
    }

    @Override
    protected Entity createFallenEntity(Level level, BlockState state, double x, double y, double z) {
        return FallenPeachEntity.create(level, state, x, y, z);
    }

    @Override
    protected int getEntityLimitPerChunk() {
        // Taken from config each call, shared with the other fruit leaves, so one setting caps all
        // of them.
        return ModConfig.MAX_FRUIT_ENTITIES_PER_CHUNK.get();
    }

    /**
     * Fallen block, facing and variant all come from the peach fallen block, keeping property and
     * block paired.
     */
    @Override protected Block getFallenBlock() { return ModBlocks.FALLEN_PEACH.get(); }
    @Override protected DirectionProperty getFallenFacingProp() { return FallenPeachBlock.FACING; }
    @Override protected IntegerProperty getFallenVariantProp() { return FallenPeachBlock.VARIANT; }
}
