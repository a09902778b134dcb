// Stand-in for Minecraft's ServerLevel (the server-side world), written for this mod's calls.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/** A server world made by a test: new ServerLevel(seed). Host entry points: tick(), randomTick(pos), scheduleTick. */
public class ServerLevel extends Level {
    private final Map<BlockPos, Long> scheduled = new LinkedHashMap<>();

    public ServerLevel(long seed) { this(RandomSource.m_216335_(seed)); }

    public ServerLevel(RandomSource random) { super(false, random); }

    /** One random tick at pos: the block's randomTick when it accepts random ticks. */
    public void randomTick(BlockPos pos) {
        BlockState state = m_8055_(pos);
        if (state.isRandomlyTicking()) state.randomTick(this, pos, f_46441_);
    }

    /** Asks for the block's tick (m_213897_) after the delay in game ticks; one pending tick per position. */
    public void scheduleTick(BlockPos pos, Block block, int delay) {
        scheduled.putIfAbsent(pos, gameTime + Math.max(1, delay));
    }

    @Override
    protected void runScheduledTicks() {
        List<BlockPos> due = new ArrayList<>();
        scheduled.forEach((pos, time) -> { if (time <= gameTime) due.add(pos); });
        for (BlockPos pos : due) {
            scheduled.remove(pos);
            m_8055_(pos).tick(this, pos, f_46441_);
        }
    }
}
