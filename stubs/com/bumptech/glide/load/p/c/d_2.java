// Stand-in for Glide's BitmapResource (shrunk name com.bumptech.glide.load.p.c.d_2): a Bitmap that goes back to its pool when recycled.
package com.bumptech.glide.load.p.c;

import android.graphics.Bitmap;

import com.bumptech.glide.load.n.a0.e_2;
import com.bumptech.glide.load.n.v;

public final class d_2 implements v<Bitmap> {
    private final Bitmap bitmap;
    private final e_2 bitmapPool;

    private d_2(Bitmap bitmap, e_2 bitmapPool) {
        this.bitmap = bitmap;
        this.bitmapPool = bitmapPool;
    }

    /** obtain: null for a null bitmap. */
    public static d_2 a(Bitmap bitmap, e_2 bitmapPool) {
        return bitmap == null ? null : new d_2(bitmap, bitmapPool);
    }

    @Override
    public Bitmap b() {
        return bitmap;
    }

    @Override
    public void a() {
        bitmapPool.put(bitmap);
    }
}
