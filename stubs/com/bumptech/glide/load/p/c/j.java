// Stand-in for Glide's DownsampleStrategy (shrunk name com.bumptech.glide.load.p.c.j), a parameter type of the options the app's wrappers override.
package com.bumptech.glide.load.p.c;

public abstract class j {
}
