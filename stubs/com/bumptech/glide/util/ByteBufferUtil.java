// Stand-in for Glide's ByteBufferUtil.
package com.bumptech.glide.util;

import java.nio.ByteBuffer;

public final class ByteBufferUtil {
    /** The buffer's bytes from 0 to its limit; the buffer's position is left alone. */
    public static byte[] toBytes(ByteBuffer buffer) {
        ByteBuffer copy = buffer.duplicate();
        copy.position(0);
        byte[] bytes = new byte[copy.limit()];
        copy.get(bytes);
        return bytes;
    }
}
