// Stand-in for Minecraft's NBT Tag (a nested value in a CompoundTag), written for this mod's calls.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Map;

/**
 * Compounds are written here as an entry count, then each name followed by its type id and value,
 * whereas real NBT writes type, name and value per entry and ends with a zero byte.
 */
public interface Tag {
    Tag copy();

    /** Typed binary form (FriendlyByteBuf): a type id (1 byte, 3 int, 5 float, 6 double, 8 string, 10 compound), then the value. */
    static void write(DataOutput out, Object value) throws IOException {
        if (value instanceof Byte b) { out.writeByte(1); out.writeByte(b); }
        else if (value instanceof Integer i) { out.writeByte(3); out.writeInt(i); }
        else if (value instanceof Float f) { out.writeByte(5); out.writeFloat(f); }
        else if (value instanceof Double d) { out.writeByte(6); out.writeDouble(d); }
        else if (value instanceof String s) { out.writeByte(8); out.writeUTF(s); }
        else if (value instanceof CompoundTag c) {
            out.writeByte(10);
            out.writeInt(c.values().size());
            for (Map.Entry<String, Object> e : c.values().entrySet()) {
                out.writeUTF(e.getKey());
                write(out, e.getValue());
            }
        } else throw new IOException("Not an NBT value: " + value);
    }

    static Object read(DataInput in) throws IOException {
        byte type = in.readByte();
        switch (type) {
            case 1: return in.readByte();
            case 3: return in.readInt();
            case 5: return in.readFloat();
            case 6: return in.readDouble();
            case 8: return in.readUTF();
            case 10: {
                CompoundTag c = new CompoundTag();
                int n = in.readInt();
                for (int i = 0; i < n; i++) c.values().put(in.readUTF(), read(in));
                return c;
            }
            default: throw new IOException("Bad NBT type " + type);
        }
    }
}
