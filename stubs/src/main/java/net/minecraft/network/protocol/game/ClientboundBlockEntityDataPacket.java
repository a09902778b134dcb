// Stand-in for Minecraft's ClientboundBlockEntityDataPacket (a block entity's update tag for the client), written for this mod's calls.
package net.minecraft.network.protocol.game;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class ClientboundBlockEntityDataPacket {
    private final BlockEntityType<?> type;
    private final CompoundTag tag;

    private ClientboundBlockEntityDataPacket(BlockEntityType<?> type, CompoundTag tag) {
        this.type = type;
        this.tag = tag;
    }

    /** A packet holding the block entity's update tag (m_5995_), taken now. */
    public static ClientboundBlockEntityDataPacket m_195640_(BlockEntity be) {
        return new ClientboundBlockEntityDataPacket(be.getType(), be.m_5995_());
    }

    public BlockEntityType<?> getType() { return type; }
    public CompoundTag m_131708_() { return tag; }
}
