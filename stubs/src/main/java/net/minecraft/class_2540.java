// Stand-in for Minecraft's packet buffer over a Netty ByteBuf, in its intermediary name.
package net.minecraft;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

public class class_2540 {
    private final ByteBuf buf;

    public class_2540(ByteBuf buf) {
        this.buf = buf;
    }

    public boolean readBoolean() { return buf.readBoolean(); }
    public void writeBoolean(boolean value) { buf.writeBoolean(value); }
    public int readInt() { return buf.readInt(); }
    public void writeInt(int value) { buf.writeInt(value); }
    public double readDouble() { return buf.readDouble(); }
    public void writeDouble(double value) { buf.writeDouble(value); }
    public long readLong() { return buf.readLong(); }
    public void writeLong(long value) { buf.writeLong(value); }

    /** Writes a UUID as its two longs. */
    public void method_10797(UUID uuid) {
        buf.writeLong(uuid.getMostSignificantBits());
        buf.writeLong(uuid.getLeastSignificantBits());
    }

    /** Reads a UUID written by method_10797. */
    public UUID method_10790() {
        return new UUID(buf.readLong(), buf.readLong());
    }

    /** A new buffer holding a copy of the bytes not yet read. */
    public class_2540 copy() {
        return new class_2540(buf.copy());
    }
}
