// Stand-in for Minecraft's BlockState (a block with property values), written for this mod's calls.
package net.minecraft.world.level.block.state;

import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState extends StateHolder<Block, BlockState> {
    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values) { super(owner, values); }

    public Block m_60734_() { return owner; }

    /** True when this is a state of the given block. */
    public boolean m_60713_(Block block) { return owner == block; }

    public boolean m_60795_() { return owner.properties().isAir(); }

    /** True for a block that occludes and whose shape is the full cube (a solid block). */
    public boolean m_60796_(BlockGetter level, BlockPos pos) {
        if (!owner.properties().canOcclude() || m_60795_()) return false;
        VoxelShape s = m_60812_(level, pos);
        if (s.m_83281_()) return false;
        AABB b = s.m_83215_();
        return s.toAabbs().size() == 1 && b.minX <= 0 && b.minY <= 0 && b.minZ <= 0 && b.maxX >= 1 && b.maxY >= 1 && b.maxZ >= 1;
    }

    /** The collision shape for an empty context. */
    public VoxelShape m_60812_(BlockGetter level, BlockPos pos) {
        return getCollisionShape(level, pos, CollisionContext.empty());
    }

    public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return owner.m_5939_(this, level, pos, ctx);
    }

    public RenderShape m_60799_() { return owner.m_7514_(this); }

    public boolean isRandomlyTicking() { return owner.m_6724_(this); }

    public void randomTick(ServerLevel level, BlockPos pos, RandomSource random) { owner.m_213898_(this, level, pos, random); }

    public void tick(ServerLevel level, BlockPos pos, RandomSource random) { owner.m_213897_(this, level, pos, random); }

    public boolean hasBlockEntity() { return owner instanceof EntityBlock; }
}
