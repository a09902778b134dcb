// Stand-in for Minecraft's BlockEntity (with Forge's capability and sync hooks), written for this mod's calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

public class BlockEntity {
    private final BlockEntityType<?> type;
    protected Level f_58857_;
    protected final BlockPos f_58858_;
    private BlockState blockState;
    private boolean removed;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.f_58858_ = pos;
        this.blockState = state;
    }

    public BlockEntityType<?> getType() { return type; }
    public Level m_58904_() { return f_58857_; }
    public void setLevel(Level level) { this.f_58857_ = level; }
    public BlockPos m_58899_() { return f_58858_; }
    public BlockState m_58900_() { return blockState; }
    public void setBlockState(BlockState state) { this.blockState = state; }

    /** Marks the data as changed (nothing is saved behind the mod's back here). */
    public void m_6596_() {}

    /** Writes this block entity's data. */
    protected void m_183515_(CompoundTag tag) {}

    /** Reads this block entity's data. */
    public void m_142466_(CompoundTag tag) {}

    /** The data alone (no id or position). */
    public CompoundTag m_187482_() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }

    /** The tag sent with a chunk / update; empty unless overridden. */
    public CompoundTag m_5995_() { return new CompoundTag(); }

    /** The packet sendBlockUpdated hands to listeners; none unless overridden. */
    public ClientboundBlockEntityDataPacket getUpdatePacket() { return null; }

    /** Client side: an update packet arrived. */
    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt) {
        CompoundTag tag = pkt.m_131708_();
        if (tag != null) m_142466_(tag);
    }

    public void handleUpdateTag(CompoundTag tag) { m_142466_(tag); }

    public boolean isRemoved() { return removed; }

    public void m_7651_() { removed = true; }

    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) { return LazyOptional.empty(); }

    public void invalidateCaps() {}
}
