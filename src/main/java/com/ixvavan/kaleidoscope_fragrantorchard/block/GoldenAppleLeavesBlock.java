package com.ixvavan.kaleidoscope_fragrantorchard.block;

import com.ixvavan.kaleidoscope_fragrantorchard.block.base.AbstractFruitLeavesBlock;
import com.ixvavan.kaleidoscope_fragrantorchard.config.ModConfig;
import com.ixvavan.kaleidoscope_fragrantorchard.entity.FallenGoldenAppleEntity;
import com.ixvavan.kaleidoscope_fragrantorchard.entity.FallingGoldenAppleEntity;
import com.ixvavan.kaleidoscope_fragrantorchard.init.ModBlocks;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ShearsItem;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Golden apple leaves block that can produce golden apples, golden apple entities, and golden apple saplings.
 */
public class GoldenAppleLeavesBlock extends AbstractFruitLeavesBlock {
    
    // Tuning constants.
    private static final int FRUIT_GROW_CHANCE = 4;
    private static final int NATURAL_DROP_CHANCE = 1;
    private static final int BONEMEAL_SUCCESS_CHANCE = 2;
    private static final int SAPLING_DROP_CHANCE = 20;
    private static final double PLAYER_CHECK_RANGE = 32.0;
    private static final int ENTITY_SCAN_Y_RANGE = 32;

    public GoldenAppleLeavesBlock(BlockBehaviour.Properties properties) {
        super(properties, 3);
    }

    @Override
    protected ItemLike getFruitItem() {
        // This is the same item the empty-hand harvest gives and the ripe stages drop.
        return Items.f_42436_;
    }

    @Override
    protected Block getSaplingBlock() {
        return ModBlocks.GOLDEN_APPLE_SAPLING.get();
    }

    @Override
    protected ItemLike getLeavesItem() {
        return Items.f_41896_;
    }

    @Override
    protected Class<? extends Entity> getFallingEntityClass() {
        return FallingGoldenAppleEntity.class;
    }

    @Override
    protected Class<? extends Entity> getFallenEntityClass() {
        return FallenGoldenAppleEntity.class;
    }

    @Override
    protected Entity createFallingEntity(Level level, BlockState state, double x, double y, double z) {
        return FallingGoldenAppleEntity.create(level, state, x, y, z);
    }

    @Override
    protected Entity createFallenEntity(Level level, BlockState state, double x, double y, double z) {
        return FallenGoldenAppleEntity.create(level, state, x, y, z);
    }

    @Override
    protected int getEntityLimitPerChunk() {
        return ModConfig.MAX_FRUIT_ENTITIES_PER_CHUNK.get();
    }

    @Override
    protected Block getFallenBlock() {
        return ModBlocks.FALLEN_GOLDEN_APPLE.get();
    }

    @Override
    protected DirectionProperty getFallenFacingProp() {
        // These two must be properties of the block from getFallenBlock, because the fruit drop
        // sets them on its default state.
        return FallenGoldenAppleBlock.FACING;
    }

    @Override
    protected IntegerProperty getFallenVariantProp() {
        return FallenGoldenAppleBlock.VARIANT;
    }

    /**
     * Randomizes the variant and facing of stage 1 leaves when placed.
     */
    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        // The rolls only run when f_46443_ is false and the block is newly placed, so the placed
        // state is chosen once rather than on each side or on each later state change.
        if (level.f_46443_ || oldState.m_60713_(this)) {
            return;
        }
        int stage = state.m_61143_(STAGE);
        int variant = state.m_61143_(VARIANT);
        RandomSource random = level.f_46441_;
        
        // With three equal outcomes: 0 clears the fruit stage to 0, 1 gives variant 0, and 2 gives
        // variant 1.
        if (stage == 1 && variant == 7) {
            // 1 in 3: reset to stage 0, otherwise pick variant 0 or 1
            int roll = random.m_188503_(3);
            if (roll == 0) {
                level.m_7731_(pos, state.m_61124_(STAGE, 0), 3);
            } else {
                int flowerVariant = roll - 1;
                Direction orientation = Direction.Plane.HORIZONTAL.m_235690_(random);
                level.m_7731_(pos, state.m_61124_(VARIANT, flowerVariant)
                                        .m_61124_(FACING, orientation), 3);
            }
        } else if (stage == 1 && variant < 2) {
            int randomVariant = random.m_188503_(2);
            Direction orientation = Direction.Plane.HORIZONTAL.m_235690_(random);
            level.m_7731_(pos, state.m_61124_(VARIANT, randomVariant)
                                    .m_61124_(FACING, orientation), 3);
        }
    }
    
    /**
     * Handles golden apple leaves fruit logic for each randomTick
     */
    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        
        // DECAY CHECK: decay when not persistent and at maximum distance from a log
        boolean isPersistent = state.m_61143_(f_54419_);
        int distance = state.m_61143_(f_54418_);
        
        // A decaying block drops its loot, then returns, so it never grows or drops a fruit entity
        // on its final tick.
        if (!isPersistent && distance == 7) {
            m_49950_(state, level, pos);
            level.m_7471_(pos, false);
            return;
        }
        
        // Check to see if there's a player close enough to care about dropping fruit
        double centerX = pos.m_123341_() + 0.5D;
        double centerY = pos.m_123342_() + 0.5D;
        double centerZ = pos.m_123343_() + 0.5D;
        // With no player within 32 blocks of the block centre, nothing grows or drops. This check
        // runs before the stage is read.
        if (!level.m_45914_(centerX, centerY, centerZ, PLAYER_CHECK_RANGE)) {
            return;
        }
        
        int stage = state.m_61143_(STAGE);
        
        // Stage 0: No fruit
        if (stage == 0) {
            return;
        }
        
        // Stage 1: chance to advance to stage 2 or 3
        else if (stage == 1) {
            // 25% chance
            if (random.m_188503_(FRUIT_GROW_CHANCE) != 0) {
                return;
            }
            
            int nextStage = random.m_188499_() ? 2 : 3; // 50/50 for each stage
            
            // Randomly determine the variant (0-7)
            int fruitVariant = random.m_188503_(8);
            Direction orientation = Direction.Plane.HORIZONTAL.m_235690_(random);
            
            BlockState newState = state.m_61124_(STAGE, nextStage)
                                       .m_61124_(VARIANT, fruitVariant)
                                       .m_61124_(FACING, orientation);
            level.m_7731_(pos, newState, 3); // Flag 3: UPDATE (and NOTIFY)
            return;
        }
        
        // Stage 2 or 3: drop fruit as an entity
        else if (stage >= 2) {
            // At NATURAL_DROP_CHANCE 1 every tick that reaches here attempts a drop. Raising it
            // makes drops rarer.
            if (random.m_188503_(NATURAL_DROP_CHANCE) != 0) {
                return;
            }

            // Guard: do not exceed per-chunk limit
            int chunkX = pos.m_123341_() >> 4; // divide by 16
            int chunkZ = pos.m_123343_() >> 4;
            
            // Central Y around this spot to avoid scanning full level height
            int yMin = Math.max(level.m_141937_(), pos.m_123342_() - ENTITY_SCAN_Y_RANGE);
            int yMax = Math.min(level.m_151558_(), pos.m_123342_() + ENTITY_SCAN_Y_RANGE);
            AABB box = new AABB(chunkX * 16, yMin, chunkZ * 16, (chunkX + 1) * 16, yMax, (chunkZ + 1) * 16);
            
            int limit = getEntityLimitPerChunk();
            // Falling and fallen fruit both count toward the limit. A limit of 0 stops all drops.
            int count = level.m_6443_(getFallingEntityClass(), box, Entity::m_6084_).size()
                      + level.m_6443_(getFallenEntityClass(), box, Entity::m_6084_).size();
            if (count >= limit) {
                return;
            }

            double x = pos.m_123341_() + 0.5D;
            // The entity spawns 0.3 above the block's base, inside the leaves block, not below it.
            double y = pos.m_123342_() + 0.3D;
            double z = pos.m_123343_() + 0.5D;
            
            // Randomly select orientation and variant
            Direction orientation = Direction.Plane.HORIZONTAL.m_235690_(random);
            int randomVariant = random.m_188503_(2); // 0 or 1
            
            boolean playerNearby = level.m_45914_(x, y, z, PLAYER_CHECK_RANGE);
            BlockState fallenStateResult = getFallenBlock().m_49966_()
                    .m_61124_(getFallenFacingProp(), orientation)
                    .m_61124_(getFallenVariantProp(), playerNearby ? 2 : randomVariant);
            
            Entity entity = playerNearby
                ? createFallingEntity(level, fallenStateResult, x, y, z)
                : createFallenEntity(level, fallenStateResult, x, y, z);
            entity.m_146922_(random.m_188501_() * 360.0F);
            
            if (playerNearby) {
                // Random horizontal drift for falling entity
                double driftX = (random.m_188500_() - 0.5) * 0.06;
                double driftZ = (random.m_188500_() - 0.5) * 0.06;
                entity.m_20334_(driftX, 0.0, driftZ);
            }
            level.m_7967_(entity);
            
            // Reset to stage 0
            level.m_7731_(pos, state.m_61124_(STAGE, 0), 3);
            return;
        }
    }
    
    /**
     * Handles right-click interaction for harvesting golden apples from ready fruit.
     */
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Only an empty main hand harvests. The off hand and held items fall through to PASS.
        if (hand == InteractionHand.MAIN_HAND && player.m_21205_().m_41619_()) {
            int stage = state.m_61143_(STAGE);
            if (stage >= 2) { // Fruit is ready for harvest
                if (!level.f_46443_) { // Server-side only
                    // Give golden apple to player
                    player.m_150109_().m_36054_(new ItemStack(Items.f_42436_));
                    
                    // Reset to stage 0
                    level.m_7731_(pos, state.m_61124_(STAGE, 0), 3);
                    
                    // Play harvest sound
                    level.m_5594_(null, pos, SoundEvents.f_12019_, SoundSource.BLOCKS, 0.8F, 1.0F);
                }
                
                // Both sides return non-PASS, so the client does not try another action while the
                // server does the work.
                return InteractionResult.m_19078_(level.f_46443_); // SUCCESS on client, CONSUME on server
            }
        }
        
        return InteractionResult.PASS;
    }
    
    @Override
    public boolean m_7370_(LevelReader level, BlockPos pos, BlockState state, boolean isClient) {
        int stage = state.m_61143_(STAGE);
        return stage == 1; // Bonemeal only applies at stage 1
    }
    
    @Override
    public boolean m_214167_(Level level, RandomSource random, BlockPos pos, BlockState state) {
        // Each bonemeal attempt has a 1 in 2 chance of growing.
        return random.m_188503_(BONEMEAL_SUCCESS_CHANCE) == 0;
    }
    
    @Override
    public void m_214148_(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
        // Randomly choose the next stage from stage 1
        int nextStage = random.m_188499_() ? 2 : 3; // 50/50 for each stage
        
        // Randomly determine the variant (0-7)
        int fruitVariant = random.m_188503_(8);
        Direction orientation = Direction.Plane.HORIZONTAL.m_235690_(random);
        
        BlockState newState = state.m_61124_(STAGE, nextStage)
                                   .m_61124_(VARIANT, fruitVariant)
                                   .m_61124_(FACING, orientation);
        level.m_7731_(pos, newState, 3);
    }
    
    @Override
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
        List<ItemStack> drops = new ArrayList<>();
        ItemStack tool = builder.m_287261_(LootContextParams.f_81463_);
        boolean hasShears = tool.m_41720_() instanceof ShearsItem;
        RandomSource random = builder.m_287258_().f_46441_;
        int stage = state.m_61143_(STAGE);
        
        // Without shears, 1 in 20 drops a sapling. Of the remaining 19 in 20, half drop the other
        // item, so 19 in 40 overall drop nothing.
        if (stage == 0 || stage == 1) { // No ripe fruit
            if (hasShears) {
                // Drop leaves if shears are used
                drops.add(new ItemStack(Items.f_41896_));
            } else {
                // Drop sapling
                if (random.m_188503_(SAPLING_DROP_CHANCE) == 0) {
                    drops.add(new ItemStack(getSaplingBlock()));
                }
                // Otherwise a 1 in 2 chance of another drop
                else if (random.m_188503_(2) == 0) {
                    drops.add(new ItemStack(Items.f_42398_));
                }
            }
        } else {
            // Ripe leaves always drop the fruit, and shears add the leaves item on top.
            if (hasShears) {
                // Drop leaves AND golden apple if shears are used
                drops.add(new ItemStack(Items.f_41896_)); // Leaves
                drops.add(new ItemStack(Items.f_42436_)); // Golden apple
            } else {
                // Normal golden apple harvesting (without shears)
                drops.add(new ItemStack(Items.f_42436_));
            }
        }
        
        return drops;
    }
}
