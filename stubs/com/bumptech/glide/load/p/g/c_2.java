// Stand-in for Glide's GifDrawable (shrunk name com.bumptech.glide.load.p.g.c_2); this stand-in decodes no GIFs, so nothing makes one.
package com.bumptech.glide.load.p.g;

import android.graphics.drawable.Drawable;

import java.nio.ByteBuffer;

public abstract class c_2 extends Drawable {
    /** getBuffer: the GIF's encoded bytes. */
    public abstract ByteBuffer b();
}
