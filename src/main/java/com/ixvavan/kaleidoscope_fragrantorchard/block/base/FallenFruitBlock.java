/*
 * Defines a plain block for fruit lying on the ground. It has a horizontal FACING and a VARIANT
 * from 0 to 2, with defaults of north and 0, and one small outline shared by every state. The
 * leaves base class declares abstract hooks through which a subclass can hand these properties
 * over for building fallen-fruit states.
 */
package com.ixvavan.kaleidoscope_fragrantorchard.block.base;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * 落地果实方块基类
 * <p>
 * 带水平朝向与 3 个变种（0-2），使用固定的小型形状。
 * <ul>
 *   <li>独立于 LeavesBlock，无树叶更新逻辑</li>
 * </ul>
 */
public class FallenFruitBlock extends Block {
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
    /**
     * The range 0 to 2 covers the values the leaves block writes: 2 for falling fruit, and 0 or 1
     * for fruit spawned on the ground.
     */
    public static final IntegerProperty VARIANT = IntegerProperty.m_61631_("variant", 0, 2);

    /** 果实方块形状：居中 5×5，高 5 像素 */
    private static final VoxelShape SHAPE =
            Block.m_49796_(5.5, 0, 5.5, 10.5, 5.0, 10.5);

    public FallenFruitBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(VARIANT, 0));
    }

    /**
     * There is no call to the parent, so FACING and VARIANT are the only properties, and the
     * constructor's default state sets exactly these two.
     */
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING, VARIANT);
    }

    /**
     * The shape ignores facing and variant, so turning the fruit or changing its variant never
     * changes its outline.
     */
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level,
            BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

}
