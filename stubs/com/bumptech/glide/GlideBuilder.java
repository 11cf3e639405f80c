// Stand-in for Glide's GlideBuilder: what the app's module sets before Glide is built.
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

public final class GlideBuilder {
    /** Makes the RequestManager that Glide.with hands out. */
    public interface RequestManagerFactory {
        RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode requestManagerTreeNode, Context context);
    }

    public RequestManagerFactory requestManagerFactory = RequestManager::new;

    public GlideBuilder setRequestManagerFactory(RequestManagerFactory factory) {
        requestManagerFactory = factory;
        return this;
    }
}
