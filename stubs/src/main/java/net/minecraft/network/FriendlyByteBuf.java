// Stand-in for Minecraft's FriendlyByteBuf: a netty ByteBuf with the game's value encodings, written for this mod's calls.
package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import io.netty.buffer.ByteBuf;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Wraps a ByteBuf instead of extending it as the game's class does. A null compound is a false
 * flag and a compound a VarInt-sized blob in Tag's own form, not a zero byte or the game's NBT
 * format. Items go as an id string and a VarInt count, where the game writes a registry number and
 * a byte count. readUtf has no length limit.
 */
public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    public ByteBuf unwrap() {
        return source;
    }

    public FriendlyByteBuf writeInt(int v) { source.writeInt(v); return this; }

    public int readInt() { return source.readInt(); }

    public FriendlyByteBuf writeBoolean(boolean v) { source.writeBoolean(v); return this; }

    public boolean readBoolean() { return source.readBoolean(); }

    public FriendlyByteBuf writeBytes(byte[] bytes) { source.writeBytes(bytes); return this; }

    public FriendlyByteBuf readBytes(byte[] into) { source.readBytes(into); return this; }

    public FriendlyByteBuf writeVarInt(int value) {
        while ((value & ~0x7F) != 0) {
            source.writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        source.writeByte(value);
        return this;
    }

    public int readVarInt() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = source.readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
            if (shift >= 28) throw new IllegalStateException("VarInt too big");
        }
    }

    /** Bytes after their length as a VarInt. */
    private FriendlyByteBuf writeSized(byte[] bytes) {
        writeVarInt(bytes.length);
        return writeBytes(bytes);
    }

    private byte[] readSized() {
        byte[] bytes = new byte[readVarInt()];
        source.readBytes(bytes);
        return bytes;
    }

    public FriendlyByteBuf writeUtf(String s) {
        return writeSized(s.getBytes(StandardCharsets.UTF_8));
    }

    public String readUtf() {
        return new String(readSized(), StandardCharsets.UTF_8);
    }

    public FriendlyByteBuf writeResourceLocation(ResourceLocation id) {
        return writeUtf(id.toString());
    }

    public ResourceLocation readResourceLocation() {
        return new ResourceLocation(readUtf());
    }

    /** A compound (or null) in the typed binary form. */
    public FriendlyByteBuf writeNbt(CompoundTag tag) {
        writeBoolean(tag != null);
        if (tag != null) {
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                Tag.write(new DataOutputStream(bytes), tag);
                writeSized(bytes.toByteArray());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return this;
    }

    public CompoundTag readNbt() {
        if (!readBoolean()) return null;
        byte[] bytes = readSized();
        try {
            return (CompoundTag) Tag.read(new DataInputStream(new ByteArrayInputStream(bytes)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** writeItem: present flag, item id, count, tag. */
    public FriendlyByteBuf m_130055_(ItemStack stack) {
        writeBoolean(!stack.m_41619_());
        if (!stack.m_41619_()) {
            writeResourceLocation(ForgeRegistries.ITEMS.getKey(stack.m_41720_()));
            writeVarInt(stack.m_41613_());
            writeNbt(stack.getTag());
        }
        return this;
    }

    /** readItem */
    public ItemStack m_130267_() {
        if (!readBoolean()) return ItemStack.f_41583_;
        Item item = ForgeRegistries.ITEMS.getValue(readResourceLocation());
        ItemStack stack = new ItemStack(item, readVarInt());
        stack.setTag(readNbt());
        return item == null ? ItemStack.f_41583_ : stack;
    }
}
