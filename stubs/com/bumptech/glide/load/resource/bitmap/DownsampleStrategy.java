// Stand-in for Glide's DownsampleStrategy, a parameter type of the options the app's wrappers override.
package com.bumptech.glide.load.resource.bitmap;

public abstract class DownsampleStrategy {
}
