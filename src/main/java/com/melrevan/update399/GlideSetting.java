/*
 * Glide module that sets AppRequestManager's constructor as the request manager factory, so each
 * manager Glide creates is an AppRequestManager; the casts in ImageLoader depend on this module
 * being active.
 */
package com.melrevan.update399;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.AppGlideModule;

public class GlideSetting extends AppGlideModule
{
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        super.applyOptions(context, builder);
        builder.setRequestManagerFactory(AppRequestManager::new);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        super.registerComponents(context, glide, registry);
    }
}
