// Stand-in for Glide's AppGlideModule: the app's hook into how Glide is set up.
package com.bumptech.glide.module;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;

public abstract class AppGlideModule {
    /** applyOptions: called before Glide is built. */
    public void a(Context context, GlideBuilder builder) {
    }

    /** registerComponents: called once Glide is built. */
    public void a(Context context, Glide glide, Registry registry) {
    }
}
