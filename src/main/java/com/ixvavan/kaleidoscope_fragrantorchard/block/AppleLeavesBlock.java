/*
 * A leaves block that carries a fruit cycle in STAGE: 0 before flowering, 1 blossom, 2 or 3 green
 * fruit, 4 or 5 ripe fruit, with VARIANT and FACING choosing the look. While a player is near,
 * m_213898_ moves one step per successful chance roll, and bone meal forces the same steps without
 * the rolls. Ripe fruit either spawns a FallingAppleEntity or FallenAppleEntity or is picked by an
 * empty hand; each harvest sets the block back to stage 0. Placement and m_213897_ both reroll a
 * stage 1 state with variant 7. Drops depend on stage and on whether shears were used.
 */
package com.ixvavan.kaleidoscope_fragrantorchard.block;

import com.ixvavan.kaleidoscope_fragrantorchard.config.ModConfig;
import com.ixvavan.kaleidoscope_fragrantorchard.entity.FallenAppleEntity;
import com.ixvavan.kaleidoscope_fragrantorchard.entity.FallingAppleEntity;
import com.ixvavan.kaleidoscope_fragrantorchard.init.ModBlocks;
import com.ixvavan.kaleidoscope_fragrantorchard.init.ModItems;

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
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;

public class AppleLeavesBlock extends LeavesBlock implements BonemealableBlock {

    /**
     * Range 0 to 5. Stage 2 always ripens to 4 and stage 3 to 5, so the pair keeps the branch
     * chosen when the fruit set.
     */
    public static final IntegerProperty STAGE = IntegerProperty.m_61631_("stage", 0, 5);
    /**
     * Range 0 to 7. Blossoms use 0 and 1, set fruit uses all eight, and a stage 1 state with
     * variant 7 is rerolled on placement and in m_213897_.
     */
    public static final IntegerProperty VARIANT = IntegerProperty.m_61631_("variant", 0, 7);
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

    // 配置常量
    private static final int BLOOM_CHANCE = 4;
    /**
     * Each chance value n is used as a roll bound where 0 means success, so the odds are 1 in n:
     * blossoming 1 in 4, setting fruit 1 in 2, ripening 1 in 4.
     */
    private static final int GREEN_GROW_CHANCE = 2;
    private static final int RED_GROW_CHANCE = 4;
    /**
     * A bound of 1 can only roll 0, so every growth pass at stage 4 or 5 tries to drop fruit.
     */
    private static final int NATURAL_DROP_CHANCE = 1;
    /**
     * The sapling roll that m_49635_ uses for stage 0 and 1 leaves broken without shears.
     */
    private static final int SAPLING_DROP_CHANCE = 8;
    /**
     * Measured in blocks from a point near the block centre. It gates growth and also picks
     * between a falling and a landed fruit entity.
     */
    private static final double PLAYER_CHECK_RANGE = 32.0;
    /**
     * Half-height of the box used to count fruit entities: 32 blocks above and below the leaves,
     * clamped to the level's vertical limits.
     */
    private static final int ENTITY_SCAN_Y_RANGE = 32;

    public AppleLeavesBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // The default state sets the three added properties plus three others, so a plain
        // placement starts at stage 0, variant 0, facing north.
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(STAGE, 0)
                .m_61124_(VARIANT, 0)
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(f_54418_, 7)
                .m_61124_(f_54419_, false)
                .m_61124_(BlockStateProperties.f_61362_, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        super.m_7926_(builder);
        // Adds STAGE, VARIANT and FACING after the parent's properties; the constructor defaults
        // and every state update in this class depend on them being present.
        builder.m_61104_(STAGE, VARIANT, FACING);
    }

    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        super.m_6807_(state, level, pos, oldState, isMoving);
        // State changes happen on the server only, and only when the block is newly placed.
        if (level.f_46443_ || oldState.m_60713_(this)) return;

        int stage = state.m_61143_(STAGE);
        int variant = state.m_61143_(VARIANT);
        RandomSource random = level.f_46441_;

        // Variant 7 at stage 1 rolls 0 to 2. A 0 returns the block to stage 0; a 1 or 2 becomes
        // variant result - 1 with a new horizontal facing. For example, a roll of 2 gives variant
        // 1.
        if (stage == 1 && variant == 7) {
            // 阶段1的7号变体：随机回到阶段0或改为0-1变体
            int result = random.m_188503_(3);
            if (result == 0) {
                // 回到阶段0
                level.m_7731_(pos, state.m_61124_(STAGE, 0), 3);
            } else {
                // 切换到0-1变体
                int newVariant = result - 1;
                Direction newFacing = Direction.Plane.HORIZONTAL.m_235690_(random);
                level.m_7731_(pos, state.m_61124_(VARIANT, newVariant).m_61124_(FACING, newFacing), 3);
            }
        } else if (stage == 1 && variant < 2) {
            // 阶段1，随机切换变体和朝向
            int newVariant = random.m_188503_(2);
            Direction newFacing = Direction.Plane.HORIZONTAL.m_235690_(random);
            // Blossoms placed with variant 0 or 1 get a fresh random variant and facing, so newly
            // placed ones vary. States at other stages keep their placed values.
            level.m_7731_(pos, state.m_61124_(VARIANT, newVariant).m_61124_(FACING, newFacing), 3);
        }
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        int stage = state.m_61143_(STAGE);
        int variant = state.m_61143_(VARIANT);

        // The same variant 7 reroll as on placement, but the new state is written and then passed
        // to the parent call below instead of the original.
        if (stage == 1 && variant == 7) {
            int result = random.m_188503_(3);
            if (result == 0) {
                state = state.m_61124_(STAGE, 0);
            } else {
                int newVariant = result - 1;
                Direction newFacing = Direction.Plane.HORIZONTAL.m_235690_(random);
                state = state.m_61124_(VARIANT, newVariant).m_61124_(FACING, newFacing);
            }
            level.m_7731_(pos, state, 3);
        }

        super.m_213897_(state, level, pos, random);
    }

    @Override
    public boolean m_6724_(BlockState state) {
        return true;
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // The parent logic runs first. After the checks below, each branch returns, so at most one
        // step happens per call: 0 to 1, 1 to 2 or 3, 2 to 4, 3 to 5, or a fruit drop from 4 or 5.
        super.m_213898_(state, level, pos, random);
        // Once the parent has removed decayed leaves, nothing more happens on this tick.
        if (!level.m_8055_(pos).m_60713_(this)) return;

        // 附近没有玩家时不生长
        double centerX = pos.m_123341_() + 0.5;
        double centerY = pos.m_123342_() + 0.5;
        double centerZ = pos.m_123343_() + 0.5;
        // Returning here also stops ripe fruit from dropping, so fruit waits on the tree until a
        // player comes within range.
        if (!level.m_45914_(centerX, centerY, centerZ, PLAYER_CHECK_RANGE)) {
            return;
        }

        int stage = state.m_61143_(STAGE);

        // 阶段0 -> 1: 开花
        if (stage == 0) {
            if (random.m_188503_(BLOOM_CHANCE) == 0) {
                int newVariant = random.m_188503_(2);
                Direction newFacing = Direction.Plane.HORIZONTAL.m_235690_(random);
                level.m_7731_(pos, state.m_61124_(STAGE, 1).m_61124_(VARIANT, newVariant).m_61124_(FACING, newFacing), 3);
            }
            return;
        }

        // 阶段1 -> 2/3: 结果
        if (stage == 1) {
            if (random.m_188503_(GREEN_GROW_CHANCE) != 0) return;

            // When fruit sets, a coin flip picks stage 2 or 3, which fixes whether it later ripens
            // to 4 or 5. The variant is drawn from all eight values.
            int newStage = random.m_188499_() ? 2 : 3;
            int newVariant = random.m_188503_(8);
            Direction newFacing = Direction.Plane.HORIZONTAL.m_235690_(random);
            level.m_7731_(pos, state.m_61124_(STAGE, newStage).m_61124_(VARIANT, newVariant).m_61124_(FACING, newFacing), 3);
            return;
        }

        // 阶段2-3 -> 4-5: 成熟
        if (stage == 2 || stage == 3) {
            // Ripening is a single 1 in RED_GROW_CHANCE roll; a failed roll leaves the stage
            // unchanged until a later call.
            if (random.m_188503_(RED_GROW_CHANCE) != 0) return;

            if (stage == 2) {
                level.m_7731_(pos, state.m_61124_(STAGE, 4), 3);
            } else {
                level.m_7731_(pos, state.m_61124_(STAGE, 5), 3);
            }
            return;
        }

        // 阶段4-5: 成熟果实掉落
        if (stage >= 4) {
            // Drop attempt. Unless the entity cap below stops it, the block always returns to
            // stage 0 afterwards.
            if (random.m_188503_(NATURAL_DROP_CHANCE) == 0) {
                if (!level.f_46443_) {
                    double spawnX = pos.m_123341_() + 0.5;
                    double spawnY = pos.m_123342_() + 0.3; // 稍微降低生成高度
                    double spawnZ = pos.m_123343_() + 0.5;

                    // 实体数量控制：统计当前区块内的果实实体
                    int chunkX = pos.m_123341_() >> 4;
                    // Both chunk coordinates come from an arithmetic shift, which rounds down for
                    // negative values: x = -5 gives -5 >> 4 = -1, so the box spans -16 to 0.
                    int chunkZ = pos.m_123343_() >> 4;

                    // Y轴范围限制
                    int minY = Math.max(level.m_141937_(), pos.m_123342_() - ENTITY_SCAN_Y_RANGE);
                    int maxY = Math.min(level.m_151558_(), pos.m_123342_() + ENTITY_SCAN_Y_RANGE);
                    // The box covers the whole 16 by 16 chunk column holding the leaves, limited
                    // to the clamped Y range.
                    AABB chunkArea = new AABB(
                        chunkX * 16, minY, chunkZ * 16,
                        (chunkX + 1) * 16, maxY, (chunkZ + 1) * 16
                    );

                    // 从配置读取每个区块的实体上限
                    int maxEntitiesPerChunk = ModConfig.MAX_FRUIT_ENTITIES_PER_CHUNK.get();

                    // 分别计算下落和落地的实体数量
                    int fallingCount = level.m_6443_(FallingAppleEntity.class, chunkArea, Entity::m_6084_).size();
                    int fallenCount = level.m_6443_(FallenAppleEntity.class, chunkArea, Entity::m_6084_).size();
                    int totalCount = fallingCount + fallenCount;

                    // 达到上限时果实留在树上
                    if (totalCount >= maxEntitiesPerChunk) {
                        // Returning here skips the stage reset below, so the ripe fruit stays on
                        // the tree and the drop is tried again on a later pass.
                        return;
                    }

                    // 玩家在32格内时生成下落果实，否则直接生成落地果实
                    boolean playerInRange = level.m_45914_(spawnX, spawnY, spawnZ, PLAYER_CHECK_RANGE);

                    // 统一使用随机朝向
                    Direction fruitFacing = Direction.Plane.HORIZONTAL.m_235690_(random);

                    BlockState fallenState = ModBlocks.FALLEN_APPLE.get().m_49966_()
                            .m_61124_(FallenAppleBlock.FACING, fruitFacing)
                            .m_61124_(FallenAppleBlock.VARIANT, playerInRange ?
                                2 : random.m_188503_(2)); // 下落时固定使用2号变体

                    if (playerInRange) {
                        FallingAppleEntity entity = FallingAppleEntity.create(level, fallenState, spawnX, spawnY, spawnZ);

                        // 随机水平速度
                        double randomSpeedX = (random.m_188500_() - 0.5) * 0.06;
                        // Each horizontal component is (r - 0.5) * 0.06 with r in [0, 1), giving a
                        // speed in [-0.03, 0.03); vertical speed starts at 0.
                        double randomSpeedZ = (random.m_188500_() - 0.5) * 0.06;
                        entity.m_20334_(randomSpeedX, 0, randomSpeedZ);

                        // A random angle in [0, 360), so dropped fruit do not all face one way.
                        entity.m_146922_(random.m_188501_() * 360.0F);
                        level.m_7967_(entity);
                    } else {
                        // 直接生成落地版本
                        FallenAppleEntity entity = FallenAppleEntity.create(level, fallenState, spawnX, spawnY, spawnZ);

                        entity.m_146922_(random.m_188501_() * 360.0F);
                        level.m_7967_(entity);
                    }
                }
                // Reached on every successful drop roll that passes the cap check, whether a
                // falling or a landed entity was spawned.
                level.m_7731_(pos, state.m_61124_(STAGE, 0), 3);
            }
        }
    }

    /**
     * 右键交互：空手采摘果实
     * 阶段2-3=青苹果 阶段4-5=成熟苹果
     */
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // 只处理主手交互，副手交互直接返回PASS
        if (hand != InteractionHand.MAIN_HAND) {
            return InteractionResult.PASS;
        }

        // 只处理主手空手交互
        if (!player.m_21205_().m_41619_()) return InteractionResult.PASS;

        // Only stages 2 to 5 bear fruit; an empty main hand on stage 0 or 1 returns PASS.
        int stage = state.m_61143_(STAGE);

        // 检查是否可采摘
        if (stage < 2) return InteractionResult.PASS;

        if (!level.f_46443_) {
            ItemStack result;
            // Stage 4 or 5 gives the ripe apple item and stage 2 or 3 a green apple, matching the
            // stage pairs set during growth.
            if (stage >= 4) {
                // 成熟苹果
                result = new ItemStack(Items.f_42410_);
            } else {
                // 青苹果
                result = new ItemStack(ModItems.GREEN_APPLE.get());
            }

            player.m_150109_().m_36054_(result);

            // 重置状态
            level.m_7731_(pos, state.m_61124_(STAGE, 0), 3);
            level.m_5594_(null, pos, SoundEvents.f_12019_, SoundSource.BLOCKS, 0.8f, 1.0f);
        }

        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public boolean m_7370_(LevelReader level, BlockPos pos, BlockState state, boolean isClient) {
        // Stages 0 to 3 accept bone meal. The ripe stages are refused, since m_214148_ has no step
        // past 4 and 5.
        int stage = state.m_61143_(STAGE);
        // 阶段4及以上不再接受骨粉
        return stage <= 3;
    }

    @Override
    public boolean m_214167_(Level level, RandomSource random, BlockPos pos, BlockState state) {
        // Every application succeeds; unlike growth in m_213898_, there is no chance roll.
        return true;
    }

    @Override
    public void m_214148_(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
        // The same transitions as m_213898_, but with no player check and no chance rolls. Stages
        // 4 and 5 change nothing, which m_7370_ already rules out.
        int stage = state.m_61143_(STAGE);

        // 骨粉生长逻辑：每次使用骨粉强制推进一个阶段
        if (stage == 0) {
            // 阶段0 -> 阶段1: 开花
            int newVariant = random.m_188503_(2);
            Direction newFacing = Direction.Plane.HORIZONTAL.m_235690_(random);
            level.m_7731_(pos, state.m_61124_(STAGE, 1).m_61124_(VARIANT, newVariant).m_61124_(FACING, newFacing), 3);
        } else if (stage == 1) {
            // 阶段1 -> 阶段2/3: 结果
            int newStage = random.m_188499_() ? 2 : 3;
            int newVariant = random.m_188503_(8);
            Direction newFacing = Direction.Plane.HORIZONTAL.m_235690_(random);
            level.m_7731_(pos, state.m_61124_(STAGE, newStage).m_61124_(VARIANT, newVariant).m_61124_(FACING, newFacing), 3);
        } else if (stage == 2) {
            // 阶段2 -> 阶段4: 成熟
            level.m_7731_(pos, state.m_61124_(STAGE, 4), 3);
        } else if (stage == 3) {
            // 阶段3 -> 阶段5: 成熟
            level.m_7731_(pos, state.m_61124_(STAGE, 5), 3);
        }
    }

    /**
     * 掉落物逻辑
     * - 0-1: 剪刀=叶子方块，非剪刀=苹果树苗(1/8)，否则1/2概率掉落其他物品
     * - 2-5: 剪刀额外掉落叶子方块，另掉落一个果实（2-3青苹果，4-5成熟苹果）
     */
    @Override
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder params) {
        List<ItemStack> drops = new ArrayList<>();
        ItemStack tool = params.m_287261_(LootContextParams.f_81463_);
        // Shears are detected by item class, so any ShearsItem subclass counts.
        boolean isShears = tool.m_41720_() instanceof ShearsItem;
        RandomSource random = params.m_287258_().f_46441_;

        int stage = state.m_61143_(STAGE);

        // 阶段0-1的掉落逻辑
        if (stage == 0 || stage == 1) {
            // Without shears the odds are 1 in 8 for a sapling, otherwise 1 in 2 for the other
            // item: 1/8 sapling, 7/16 other item, 7/16 nothing.
            if (isShears) {
                drops.add(new ItemStack(Items.f_41896_));
            } else {
                // 苹果树苗1/8，其余情况下1/2
                if (random.m_188503_(SAPLING_DROP_CHANCE) == 0) {
                    drops.add(new ItemStack(ModBlocks.APPLE_SAPLING.get()));
                } else if (random.m_188503_(2) == 0) {
                    drops.add(new ItemStack(Items.f_42398_));
                }
            }
        } else {
            // 阶段2-5的掉落逻辑：固定数量，不使用随机范围
            if (isShears) {
                // Leaves at stage 2 or higher always give exactly one fruit, plus the shears item
                // when sheared.
                drops.add(new ItemStack(Items.f_41896_));
            }

            // 根据阶段确定果实类型
            if (stage >= 4) {
                // 成熟阶段：掉落1个成熟苹果
                drops.add(new ItemStack(Items.f_42410_));
            } else {
                // 青果阶段：掉落1个青苹果
                drops.add(new ItemStack(ModItems.GREEN_APPLE.get()));
            }
        }

        return drops;
    }
}
