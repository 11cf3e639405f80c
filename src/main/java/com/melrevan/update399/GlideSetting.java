package com.melrevan.update399;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.AppGlideModule;

public class GlideSetting extends AppGlideModule
{
    @Override
    public void a(Context context, GlideBuilder builder) {
        super.a(context, builder);
        builder.setRequestManagerFactory(AppRequestManager::new);
    }

    @Override
    public void a(Context context, Glide glide, Registry registry) {
        super.a(context, glide, registry);
    }
}
