// Stand-in for Minecraft 1.20.1, not the real class: only what RalmeTro calls, under the same names.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;

import java.nio.charset.StandardCharsets;

/** A netty buffer with Minecraft's string and NBT encodings. */
public class FriendlyByteBuf {
    private static final int MAX_STRING_LENGTH = 32767;
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    public ByteBuf writeInt(int value) {
        return source.writeInt(value);
    }

    public int readInt() {
        return source.readInt();
    }

    public ByteBuf writeBoolean(boolean value) {
        return source.writeBoolean(value);
    }

    public boolean readBoolean() {
        return source.readBoolean();
    }

    private void writeVarInt(int value) {
        while ((value & -128) != 0) {
            source.writeByte(value & 127 | 128);
            value >>>= 7;
        }
        source.writeByte(value);
    }

    private int readVarInt() {
        int value = 0;
        int shift = 0;
        byte b;
        do {
            b = source.readByte();
            value |= (b & 127) << shift;
            shift += 7;
            if (shift > 35) {
                throw new RuntimeException("VarInt too big");
            }
        } while ((b & 128) == 128);
        return value;
    }

    /**
     * Minecraft throws EncoderException and also caps the encoded bytes at three per character;
     * this stub throws IllegalArgumentException and checks characters only.
     */
    public FriendlyByteBuf m_130070_(String text) {
        if (text.length() > MAX_STRING_LENGTH) {
            throw new IllegalArgumentException("String too big (was " + text.length() + " characters, max " + MAX_STRING_LENGTH + ")");
        }
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        writeVarInt(bytes.length);
        source.writeBytes(bytes);
        return this;
    }

    /**
     * Minecraft also rejects lengths over three bytes per allowed character; here only the bytes
     * left in the buffer are checked.
     */
    public String m_130277_() {
        int length = readVarInt();
        if (length < 0 || length > source.readableBytes()) {
            throw new IllegalStateException("Bad string length " + length);
        }
        byte[] bytes = new byte[length];
        source.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** A null tag is written as a single false flag and read back as null. */
    public FriendlyByteBuf m_130079_(CompoundTag tag) {
        source.writeBoolean(tag != null);
        if (tag != null) {
            NbtIo.write(tag, source);
        }
        return this;
    }

    public CompoundTag m_130260_() {
        return source.readBoolean() ? NbtIo.read(source) : null;
    }
}
