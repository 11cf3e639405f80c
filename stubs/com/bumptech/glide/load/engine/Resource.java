// Stand-in for Glide's Resource: a loaded value that can be released.
package com.bumptech.glide.load.engine;

public interface Resource<Z> {
    Z get();

    void recycle();
}
