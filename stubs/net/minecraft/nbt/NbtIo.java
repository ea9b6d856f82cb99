// Stand-in for Minecraft 1.20.1, not the real class: only what RalmeTro calls, under the same names.
package net.minecraft.nbt;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

/** Binary form of a CompoundTag on the wire: count, then type, key and value of each entry. */
public final class NbtIo {
    /**
     * Minecraft's NBT puts each entry's type before its name and ends a compound with an end byte;
     * this stub writes a leading count and puts each key first.
     */
    private NbtIo() {}

    public static void write(CompoundTag tag, ByteBuf out) {
        out.writeInt(tag.m_128431_().size());
        for (String key : tag.m_128431_()) {
            Object value = tag.get(key);
            writeString(out, key);
            if (value instanceof Boolean b) {
                out.writeByte(1);
                out.writeBoolean(b);
            } else {
                out.writeByte(8);
                writeString(out, (String) value);
            }
        }
    }

    public static CompoundTag read(ByteBuf in) {
        CompoundTag tag = new CompoundTag();
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            String key = readString(in);
            byte type = in.readByte();
            if (type == 1) {
                tag.m_128379_(key, in.readBoolean());
            } else if (type == 8) {
                tag.m_128359_(key, readString(in));
            } else {
                throw new IllegalStateException("Unknown tag type " + type);
            }
        }
        return tag;
    }

    private static void writeString(ByteBuf out, String s) {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        out.writeShort(bytes.length);
        out.writeBytes(bytes);
    }

    private static String readString(ByteBuf in) {
        byte[] bytes = new byte[in.readUnsignedShort()];
        in.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
