// Stand-in for Glide's BitmapResource: a Bitmap that goes back to its pool when recycled.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public final class BitmapResource implements Resource<Bitmap> {
    private final Bitmap bitmap;
    private final BitmapPool bitmapPool;

    private BitmapResource(Bitmap bitmap, BitmapPool bitmapPool) {
        this.bitmap = bitmap;
        this.bitmapPool = bitmapPool;
    }

    /** Null for a null bitmap. */
    public static BitmapResource obtain(Bitmap bitmap, BitmapPool bitmapPool) {
        return bitmap == null ? null : new BitmapResource(bitmap, bitmapPool);
    }

    @Override
    public Bitmap get() {
        return bitmap;
    }

    @Override
    public void recycle() {
        bitmapPool.put(bitmap);
    }
}
