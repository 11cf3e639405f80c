// Stand-in for Glide's BitmapPool (shrunk name com.bumptech.glide.load.n.a0.e_2): takes back bitmaps for reuse.
package com.bumptech.glide.load.n.a0;

import android.graphics.Bitmap;

public interface e_2 {
    void put(Bitmap bitmap);
}
