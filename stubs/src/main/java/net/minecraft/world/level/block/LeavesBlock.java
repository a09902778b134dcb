// Stand-in for Minecraft's LeavesBlock (distance to a log, persistence, decay), written for this mod's calls.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Distance (1..7) is the step count to the nearest log (a block whose id ends in "_log" or "_wood") through
 * leaves, recomputed in a scheduled tick after the leaves are placed or a neighbour changes. Leaves that are not
 * persistent and at distance 7 decay on a random tick: they drop their drops (no tool) and are removed.
 * Placed by a player they are persistent. They are not waterlogged by default (no water is modelled).
 */
public class LeavesBlock extends Block {
    public static final IntegerProperty f_54418_ = IntegerProperty.m_61631_("distance", 1, 7);
    public static final BooleanProperty f_54419_ = BooleanProperty.m_61465_("persistent");

    public LeavesBlock(BlockBehaviour.Properties properties) {
        super(properties);
        m_49959_(f_49792_.m_61090_().m_61124_(f_54418_, 7).m_61124_(f_54419_, false).m_61124_(BlockStateProperties.f_61362_, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54418_, f_54419_, BlockStateProperties.f_61362_);
    }

    private static boolean decaying(BlockState state) {
        return !state.m_61143_(f_54419_) && state.m_61143_(f_54418_) == 7;
    }

    @Override
    public boolean m_6724_(BlockState state) { return decaying(state); }

    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (decaying(state)) {
            m_49950_(state, level, pos);
            level.m_7471_(pos, false);
        }
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        level.m_7731_(pos, updateDistance(state, level, pos), 3);
    }

    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        if (level instanceof ServerLevel sl) sl.scheduleTick(pos, this, 1);
    }

    @Override
    public void neighborChanged(BlockState state, Level level, BlockPos pos, Block from, BlockPos fromPos) {
        if (level instanceof ServerLevel sl) sl.scheduleTick(pos, this, 1);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        return m_49966_().m_61124_(f_54419_, true);
    }

    /** The state with its distance recomputed from the six neighbours. */
    public static BlockState updateDistance(BlockState state, Level level, BlockPos pos) {
        int d = 7;
        for (Direction dir : Direction.values()) {
            d = Math.min(d, distanceAt(level.m_8055_(pos.m_121945_(dir))) + 1);
            if (d == 1) break;
        }
        return state.m_61124_(f_54418_, d);
    }

    private static int distanceAt(BlockState s) {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(s.m_60734_());
        if (id != null && (id.m_135815_().endsWith("_log") || id.m_135815_().endsWith("_wood"))) return 0;
        return s.hasProperty(f_54418_) ? s.m_61143_(f_54418_) : 7;
    }
}
