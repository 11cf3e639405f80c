// Stand-in for Glide's ByteBufferUtil.
package com.bumptech.glide.util;

import java.nio.ByteBuffer;

public final class ByteBufferUtil {
    /** toBytes: the buffer's bytes from 0 to its limit; the buffer's position is left alone. */
    public static byte[] b(ByteBuffer buffer) {
        ByteBuffer copy = buffer.duplicate();
        copy.position(0);
        byte[] bytes = new byte[copy.limit()];
        copy.get(bytes);
        return bytes;
    }
}
