// Stand-in for Glide's DiskCacheStrategy, a parameter type of the options the app's wrappers override.
package com.bumptech.glide.load.engine;

public abstract class DiskCacheStrategy {
}
