// Stand-in for Glide's BytesResource (shrunk name com.bumptech.glide.load.p.d.b_2): a byte array as a resource.
package com.bumptech.glide.load.p.d;

import com.bumptech.glide.load.n.v;

public class b_2 implements v<byte[]> {
    private final byte[] bytes;

    public b_2(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public byte[] b() {
        return bytes;
    }

    @Override
    public void a() {
        // holds nothing to release
    }
}
