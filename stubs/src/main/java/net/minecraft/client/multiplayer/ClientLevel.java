// Stand-in for Minecraft's ClientLevel: the client's copy of a world (isClientSide true), fed by the server's block updates.
package net.minecraft.client.multiplayer;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ClientLevel extends Level {
    public ClientLevel() {
        super(true, RandomSource.m_216327_());
    }

    /** Host-side: a client level that copies the server level's block entities now and gets every update it sends. */
    public ClientLevel(Level server) {
        this();
        for (BlockEntity be : server.blockEntities()) receive(be.m_58899_(), be.m_58900_(), be.getUpdatePacket());
        server.addListener(this::receive);
    }

    /** Host-side: one block update: the state, then this level's own block entity (same type) loaded from the packet. */
    public void receive(BlockPos pos, BlockState state, ClientboundBlockEntityDataPacket packet) {
        m_7731_(pos, state, 0);
        if (packet == null) return;
        BlockEntity be = m_7702_(pos);
        if (be == null || be.getType() != packet.getType()) {
            be = packet.getType().create(pos, state);
            setBlockEntity(be);
        }
        be.onDataPacket(null, packet);
    }
}
