// Stand-in for Minecraft's EntityDataSerializer (how a synched value is written to a buffer), written for this mod's calls.
package net.minecraft.network.syncher;

import net.minecraft.network.FriendlyByteBuf;

public interface EntityDataSerializer<T> {
    void write(FriendlyByteBuf buf, T value);

    T read(FriendlyByteBuf buf);
}
