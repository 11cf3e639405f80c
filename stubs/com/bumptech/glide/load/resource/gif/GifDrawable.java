// Stand-in for Glide's GifDrawable; this stand-in decodes no GIFs, so nothing makes one.
package com.bumptech.glide.load.resource.gif;

import android.graphics.drawable.Drawable;

import java.nio.ByteBuffer;

public abstract class GifDrawable extends Drawable {
    /** The GIF's encoded bytes. */
    public abstract ByteBuffer getBuffer();
}
