// Stand-in for Glide's ByteBufferUtil (shrunk name c.a.a.v.a_2).
package c.a.a.v;

import java.nio.ByteBuffer;

public final class a_2 {
    /** toBytes: the buffer's bytes from 0 to its limit; the buffer's position is left alone. */
    public static byte[] b(ByteBuffer buffer) {
        ByteBuffer copy = buffer.duplicate();
        copy.position(0);
        byte[] bytes = new byte[copy.limit()];
        copy.get(bytes);
        return bytes;
    }
}
