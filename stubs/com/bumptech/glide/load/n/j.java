// Stand-in for Glide's DiskCacheStrategy (shrunk name com.bumptech.glide.load.n.j), a parameter type of the options the app's wrappers override.
package com.bumptech.glide.load.n;

public abstract class j {
}
