// Stand-in for Glide's ResourceTranscoder (shrunk name com.bumptech.glide.load.p.h.e_2): turns a resource of one type into another.
package com.bumptech.glide.load.p.h;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.n.v;

public interface e_2<Z, R> {
    /** transcode */
    v<R> a(v<Z> resource, Options options);
}
