package com.melrevan.update399;

import android.content.Context;

import com.bumptech.glide.Glide;

import c.a.a.k;
import c.a.a.r.a_2;

public class GlideSetting extends a_2
{
    @Override
    public void a(Context context, c.a.a.f_2 builder) {
        super.a(context, builder);
        builder.setRequestManagerFactory(AppRequestManager::new);
    }

    @Override
    public void a(Context context, Glide glide, k registry) {
        super.a(context, glide, registry);
    }
}
