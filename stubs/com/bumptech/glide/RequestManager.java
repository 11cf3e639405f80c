// Stand-in for Glide's RequestManager: starts image requests.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class RequestManager {
    protected final Glide a;
    protected final Context b;
    RequestOptions requestOptions;

    public RequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode requestManagerTreeNode, Context context) {
        a = glide;
        b = context;
        a(new RequestOptions());
    }

    /** as(Class) */
    public <R> RequestBuilder<R> a(Class<R> resourceClass) {
        return new RequestBuilder<>(a, this, resourceClass, b);
    }

    public RequestBuilder<Bitmap> asBitmap() {
        return a(Bitmap.class);
    }

    /** asDrawable() */
    public RequestBuilder<Drawable> f() {
        return a(Drawable.class);
    }

    /** asFile() */
    public RequestBuilder<File> g() {
        return a(File.class);
    }

    public RequestBuilder<Drawable> load(String string) {
        return f().load(string);
    }

    /** setRequestOptions: the options every request of this manager starts from. */
    protected void a(RequestOptions toSet) {
        requestOptions = toSet;
    }
}
