/*
 * Drives a fruit-tree leaves block through a cycle of stages: green leaves (0) bloom into buds
 * (1), buds grow fruit (2 or 3), and fruiting leaves go back to 0 when the fruit is picked by hand
 * or drops as an entity. Placement, scheduled ticks, random ticks and bonemeal all rewrite the
 * same STAGE, VARIANT and FACING properties through level.m_7731_ with the updateFlag given to the
 * constructor. Subclasses supply the fruit, sapling and leaves items, the fallen-fruit block and
 * its properties, and the two entity classes and their factories. Those entity classes also decide
 * which entities pass through the collision shape and which count toward the per-chunk cap.
 */
package com.ixvavan.kaleidoscope_fragrantorchard.block.base;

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
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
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
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.EntityCollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * 果树叶方块基类
 * <p>
 * 阶段 0 绿叶、1 花苞、2/3 结果，带变种与水平朝向。
 * 结果阶段在随机刻中可落果为实体。
 * <ul>
 *   <li>tick 随机变种/朝向</li>
 *   <li>空手右键采集果实</li>
 *   <li>子类需实现抽象方法提供 Entity 工厂和掉落</li>
 * </ul>
 */
public abstract class AbstractFruitLeavesBlock extends LeavesBlock implements BonemealableBlock {
    /**
     * STAGE runs from 0 to 3. VARIANT spans 0 to 7 because fruit stages roll any of eight
     * variants, while buds use only what getRandomFlowerVariant returns, which is 0 or 1 by
     * default.
     */
    public static final IntegerProperty STAGE = IntegerProperty.m_61631_("stage", 0, 3);
    public static final IntegerProperty VARIANT = IntegerProperty.m_61631_("variant", 0, 7);
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

    /** 随机刻中绿叶开花概率 (1/BLOOM_CHANCE) */
    private static final int BLOOM_CHANCE = 5;

    /** 随机刻中果实生长概率 (1/FRUIT_GROW_CHANCE)，stage 1 → 2/3 */
    private static final int FRUIT_GROW_CHANCE = 4;

    /** 随机刻中落果概率 1/NATURAL_DROP_CHANCE */
    private static final int NATURAL_DROP_CHANCE = 7;

    /** 非剪刀破坏时掉落树苗概率 1/SAPLING_DROP_CHANCE */
    private static final int SAPLING_DROP_CHANCE = 8;

    /** 玩家检测范围 */
    private static final double PLAYER_CHECK_RANGE = 32.0;

    /** 方块更新 flag */
    private final int updateFlag;

    /**
     * The default state is stage 0, variant 0, facing north, and it also sets the inherited leaves
     * properties alongside the three added by this class.
     */
    protected AbstractFruitLeavesBlock(BlockBehaviour.Properties properties, int updateFlag) {
        super(properties);
        this.updateFlag = updateFlag;
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(STAGE, 0)
                .m_61124_(VARIANT, 0)
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(f_54418_, 7)
                .m_61124_(f_54419_, false)
                .m_61124_(BlockStateProperties.f_61362_, false));
    }

    /** 随机选取变种 0 或 1，均匀分布 */
    protected int getRandomFlowerVariant(RandomSource random) {
        // A bound of 2 gives 0 or 1. Overriding this method changes the bud variants chosen on
        // placement, in scheduled ticks, in random ticks and from bonemeal alike.
        return random.m_188503_(2);
    }

    /* ========== 抽象方法 ========== */

    /** 采摘时掉落的果实物品 */
    protected abstract ItemLike getFruitItem();

    /** 破坏时可能掉落的树苗方块 */
    protected abstract Block getSaplingBlock();

    /** 剪刀采集时掉落的树叶方块物品 */
    protected abstract ItemLike getLeavesItem();

    /** 下落果实实体类 */
    protected abstract Class<? extends Entity> getFallingEntityClass();

    /** 落地果实实体类 */
    protected abstract Class<? extends Entity> getFallenEntityClass();

    /** 创建下落果实实体 */
    protected abstract Entity createFallingEntity(Level level, BlockState state,
            double x, double y, double z);

    /** 创建落地果实实体 */
    protected abstract Entity createFallenEntity(Level level, BlockState state,
            double x, double y, double z);

    /** 每区块下落与落地果实实体的最大总数 */
    protected abstract int getEntityLimitPerChunk();

    /** 落地果实方块 */
    protected abstract Block getFallenBlock();

    /** 落地果实方块 FACING 属性 */
    protected abstract DirectionProperty getFallenFacingProp();

    /** 落地果实方块 VARIANT 属性 */
    protected abstract IntegerProperty getFallenVariantProp();

    /* ========== 状态 ========== */

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        super.m_7926_(builder);
        // All three properties must be registered here, after the parent's, because the
        // constructor's m_61124_ calls need these properties to exist on the state.
        builder.m_61104_(STAGE, VARIANT, FACING);
    }

    /* ========== 碰撞：果实实体可穿过 ========== */

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Only an entity-based context exposes the entity. A fruit entity of either
        // subclass-supplied class gets an empty shape, so it can fall through or rest inside the
        // leaves. Every other context keeps the parent shape.
        if (context instanceof EntityCollisionContext ectx) {
            Entity e = ectx.m_193113_();
            if (getFallingEntityClass().isInstance(e) || getFallenEntityClass().isInstance(e)) {
                return Shapes.m_83040_();
            }
        }
        return super.m_5939_(state, level, pos, context);
    }

    /* ========== 方块更新 ========== */

    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        super.m_6807_(state, level, pos, oldState, isMoving);
        // State changes happen on the server only, and only when the block is newly placed.
        if (level.f_46443_ || oldState.m_60713_(this)) return;
        int stage = state.m_61143_(STAGE);
        int variant = state.m_61143_(VARIANT);
        RandomSource random = level.f_46441_;
        // At stage 1, variant 7 is rerolled: roll 0 (one chance in three) sends the block back to
        // green leaves, while rolls 1 and 2 pick a new bud variant and facing. Stage 1 with
        // variant 0 or 1 gets a fresh variant and facing. Variants 2 to 6 at stage 1, and every
        // other stage, stay as placed.
        if (stage == 1 && variant == 7) {
            int roll = random.m_188503_(3);
            if (roll == 0) {
                // 回到绿叶阶段
                level.m_7731_(pos, state.m_61124_(STAGE, 0), updateFlag);
            } else {
                int flowerVariant = getRandomFlowerVariant(random);
                Direction facing = Direction.Plane.HORIZONTAL.m_235690_(random);
                level.m_7731_(pos, state.m_61124_(VARIANT, flowerVariant).m_61124_(FACING, facing), updateFlag);
            }
        } else if (stage == 1 && variant < 2) {
            int randomVariant = getRandomFlowerVariant(random);
            Direction facing = Direction.Plane.HORIZONTAL.m_235690_(random);
            level.m_7731_(pos, state.m_61124_(VARIANT, randomVariant).m_61124_(FACING, facing), updateFlag);
        }
    }

    /* ========== Tick 随机化 ========== */

    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // This applies the same variant-7 reroll as placement does, but to the local state, which
        // is written to the level before the parent tick runs.
        int stage = state.m_61143_(STAGE);
        int variant = state.m_61143_(VARIANT);
        if (stage == 1 && variant == 7) {
            int roll = random.m_188503_(3);
            if (roll == 0) state = state.m_61124_(STAGE, 0);
            else {
                int flowerVariant = getRandomFlowerVariant(random);
                Direction facing = Direction.Plane.HORIZONTAL.m_235690_(random);
                state = state.m_61124_(VARIANT, flowerVariant).m_61124_(FACING, facing);
            }
            level.m_7731_(pos, state, updateFlag);
        }
        // The parent receives the state that may have just been rewritten, not the one originally
        // passed in.
        super.m_213897_(state, level, pos, random);
    }

    /* ========== 随机刻 ========== */

    @Override
    public boolean m_6724_(BlockState state) {
        return true; // 始终接受随机刻
    }

    /** 果树自然生长与下落：花苞化、果实生长、随机落果 */
    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Parent behaviour runs first. Once it has removed decayed leaves, nothing more happens.
        super.m_213898_(state, level, pos, random);
        if (!level.m_8055_(pos).m_60713_(this)) return;

        // 玩家检测：32 格内无玩家则不执行
        double x = pos.m_123341_() + 0.5;
        double y = pos.m_123342_() + 0.5;
        double z = pos.m_123343_() + 0.5;
        if (!level.m_45914_(x, y, z, PLAYER_CHECK_RANGE)) return;

        int stage = state.m_61143_(STAGE);

        if (stage == 0) {
            // 绿叶 → 花苞
            if (random.m_188503_(BLOOM_CHANCE) == 0) {
                int variant = getRandomFlowerVariant(random);
                Direction facing = Direction.Plane.HORIZONTAL.m_235690_(random);
                level.m_7731_(pos, state.m_61124_(STAGE, 1).m_61124_(VARIANT, variant).m_61124_(FACING, facing), updateFlag);
            }
            // Returning here means each random tick advances the block by at most one stage, so a
            // bloom and a fruit never happen together.
            return;
        }

        if (stage == 1) {
            // 花苞阶段 → 生长果实（阶段 2 或 3）
            if (random.m_188503_(FRUIT_GROW_CHANCE) != 0) return;
            // The fruit stage is a coin flip between 2 and 3, and the variant is rerolled over all
            // eight values from 0 to 7.
            int nextStage = random.m_188499_() ? 2 : 3;
            int variant = random.m_188503_(8);
            Direction facing = Direction.Plane.HORIZONTAL.m_235690_(random);
            level.m_7731_(pos, state.m_61124_(STAGE, nextStage).m_61124_(VARIANT, variant).m_61124_(FACING, facing), updateFlag);
            return;
        }

        // 有果实阶段 (stage 2-3) → 随机落果，受区块实体上限限制
        if (stage >= 2) {
            // 区块实体上限检查
            int chunkX = pos.m_123341_() >> 4;
            // Shifting right by 4 rounds toward negative infinity, so x = -5 gives chunkX = -1 and
            // a box from -16 to just under 0. The 1e-6 trim keeps entities sitting on the next
            // chunk's edge out of the count, and the height covers the level's full build range.
            int chunkZ = pos.m_123343_() >> 4;
            AABB chunkRange = new AABB(chunkX * 16, level.m_141937_(), chunkZ * 16,
                    (chunkX + 1) * 16 - 1e-6, level.m_141928_(), (chunkZ + 1) * 16 - 1e-6);
            int limit = getEntityLimitPerChunk();
            int fallingCount = level.m_6443_(getFallingEntityClass(), chunkRange, Entity::m_6084_).size();
            int fallenCount = level.m_6443_(getFallenEntityClass(), chunkRange, Entity::m_6084_).size();
            // Only entities that pass Entity::m_6084_ are counted. With a limit of 6, four falling
            // fruits plus two fallen ones stop the drop. The cap is checked before the
            // 1-in-NATURAL_DROP_CHANCE roll, so a full chunk never reaches that roll.
            if (fallingCount + fallenCount >= limit) return;

            if (random.m_188503_(NATURAL_DROP_CHANCE) != 0) return;
            double spawnX = pos.m_123341_() + 0.5;
            double spawnY = pos.m_123342_() + 0.3;
            double spawnZ = pos.m_123343_() + 0.5;
            Direction randomFacing = Direction.Plane.HORIZONTAL.m_235690_(random);
            // randomVar is drawn on every drop but is used only when the fruit is spawned directly
            // on the ground.
            int randomVar = random.m_188503_(2);
            // The spawn point sits 0.2 lower than the point checked earlier, and this result
            // decides between a falling fruit and one that has already landed.
            boolean hasNearPlayer = level.m_45914_(spawnX, spawnY, spawnZ, PLAYER_CHECK_RANGE);

            if (hasNearPlayer) {
                // 附近有玩家：生成下落果实实体
                BlockState fallenState = getFallenBlock().m_49966_()
                        .m_61124_(getFallenFacingProp(), randomFacing)
                        .m_61124_(getFallenVariantProp(), 2);
                // A falling fruit always carries variant 2 of the fallen block, whereas a fruit
                // spawned on the ground gets variant 0 or 1.
                Entity fruit = createFallingEntity(level, fallenState, spawnX, spawnY, spawnZ);
                // 微小随机水平速度
                double offsetX = (random.m_188500_() - 0.5) * 0.06;
                double offsetZ = (random.m_188500_() - 0.5) * 0.06;
                fruit.m_20334_(offsetX, 0, offsetZ);
                fruit.m_146922_(random.m_188501_() * 360F);
                level.m_7967_(fruit);
            } else {
                // 无玩家：直接生成落地果实实体
                BlockState groundState = getFallenBlock().m_49966_()
                        .m_61124_(getFallenFacingProp(), randomFacing)
                        .m_61124_(getFallenVariantProp(), randomVar);
                Entity groundFruit = createFallenEntity(level, groundState, spawnX, spawnY, spawnZ);
                groundFruit.m_146922_(random.m_188501_() * 360F);
                level.m_7967_(groundFruit);
            }
            // 树上变回绿叶
            level.m_7731_(pos, state.m_61124_(STAGE, 0), updateFlag);
        }
    }

    /* ========== 右键采集 ========== */

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos,
                                      Player player, InteractionHand hand, BlockHitResult hit) {
        // Only an empty main hand harvests. An item in hand, or the off hand, returns PASS.
        if (hand == InteractionHand.MAIN_HAND && player.m_21205_().m_41619_()) {
            int stage = state.m_61143_(STAGE);
            if (stage < 2) return InteractionResult.PASS; // 无果实

            if (!level.f_46443_) {
                // 果实放入玩家背包，树叶变回绿叶并播放音效
                player.m_150109_().m_36054_(new ItemStack(getFruitItem()));
                level.m_7731_(pos, state.m_61124_(STAGE, 0), updateFlag);
                level.m_5594_(null, pos, SoundEvents.f_12019_, SoundSource.BLOCKS, 0.8F, 1.0F);
            }
            // m_19078_ takes the client flag, so both sides report the click as handled while only
            // the server changes the inventory and the block.
            return InteractionResult.m_19078_(level.f_46443_);
        }
        return InteractionResult.PASS;
    }

    /* ========== BonemealableBlock ========== */

    @Override
    public boolean m_7370_(LevelReader level, BlockPos pos, BlockState state, boolean isClient) {
        int stage = state.m_61143_(STAGE);
        return stage <= 1; // 仅绿叶/花苞可施肥
    }

    @Override
    public boolean m_214167_(Level level, RandomSource random, BlockPos pos, BlockState state) {
        // Once m_7370_ accepts the block, bonemeal always succeeds, so each use advances the block
        // by exactly one stage.
        return true;
    }

    @Override
    public void m_214148_(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
        // These are the random tick's transitions without the chance rolls or the player-range
        // check. Stages 2 and 3 pass through unchanged.
        int stage = state.m_61143_(STAGE);
        if (stage == 0) {
            // 绿叶 → 花苞
            int variant = getRandomFlowerVariant(random);
            Direction facing = Direction.Plane.HORIZONTAL.m_235690_(random);
            level.m_7731_(pos, state.m_61124_(STAGE, 1).m_61124_(VARIANT, variant).m_61124_(FACING, facing), updateFlag);
        } else if (stage == 1) {
            // 花苞 → 随机生长果实
            int nextStage = random.m_188499_() ? 2 : 3;
            int variant = random.m_188503_(8);
            Direction facing = Direction.Plane.HORIZONTAL.m_235690_(random);
            level.m_7731_(pos, state.m_61124_(STAGE, nextStage).m_61124_(VARIANT, variant).m_61124_(FACING, facing), updateFlag);
        }
    }

    @Override
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder params) {
        List<ItemStack> drops = new ArrayList<>();
        ItemStack tool = params.m_287261_(LootContextParams.f_81463_);
        // Only items whose class is ShearsItem or a subclass of it count as shears.
        boolean isShears = tool.m_41720_() instanceof ShearsItem;
        RandomSource random = params.m_287258_().f_46441_;
        int stage = state.m_61143_(STAGE);

        if (stage == 0 || stage == 1) {
            // 无果实阶段（绿叶/花苞）：
            // 剪刀 → 绿叶；非剪刀 → 1/8 树苗，否则 1/2 木棍
            if (isShears) {
                drops.add(new ItemStack(getLeavesItem()));
            } else if (random.m_188503_(SAPLING_DROP_CHANCE) == 0) {
                // Without shears the odds are nested: a sapling 1/8 of the time, the second item
                // 7/8 × 1/2 = 7/16, and nothing the remaining 7/16.
                drops.add(new ItemStack(getSaplingBlock()));
            } else if (random.m_188503_(2) == 0) {
                drops.add(new ItemStack(Items.f_42398_));
            }
        } else {
            // 有果实阶段（stage 2/3）：
            // 1. 剪刀 → 额外保留树叶
            // 2. 一律掉落果实
            // 3. 不掉树苗
            if (isShears) {
                drops.add(new ItemStack(getLeavesItem()));
            }
            drops.add(new ItemStack(getFruitItem()));
        }
        // The list is built here with no call to the parent, so only these rules decide the drops.
        return drops;
    }
}
