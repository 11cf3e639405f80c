// Stand-in for Glide's AppGlideModule: the app's hook into how Glide is set up.
package com.bumptech.glide.module;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;

public abstract class AppGlideModule {
    /** Called before Glide is built. */
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    /** Called once Glide is built. */
    public void registerComponents(Context context, Glide glide, Registry registry) {
    }
}
