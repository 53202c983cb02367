// Stand-in for Minecraft's PacketByteBuf (class_2540): ints and floats over a byte buffer.
package net.minecraft;

import java.nio.ByteBuffer;

public class class_2540 {
    /**
     * Fixed at 256 bytes, unlike PacketByteBuf, which grows; more writes throw.
     */
    private final ByteBuffer data = ByteBuffer.allocate(256);
    private int readerIndex;

    public class_2540 writeInt(int value) { data.putInt(value); return this; }
    public class_2540 writeFloat(float value) { data.putFloat(value); return this; }

    public int readInt() { return data.getInt(advance()); }
    public float readFloat() { return data.getFloat(advance()); }

    private int advance() {
        if (readerIndex + 4 > data.position()) throw new IndexOutOfBoundsException("Nothing left to read");
        readerIndex += 4;
        return readerIndex - 4;
    }
}
