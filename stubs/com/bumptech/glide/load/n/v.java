// Stand-in for Glide's Resource (shrunk name com.bumptech.glide.load.n.v): a loaded value that can be released.
package com.bumptech.glide.load.n;

public interface v<Z> {
    /** get */
    Z b();

    /** recycle */
    void a();
}
