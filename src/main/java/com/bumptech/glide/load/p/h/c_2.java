package com.bumptech.glide.load.p.h;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.n.v;

public final class c_2 implements e_2<Drawable, byte[]> {
   private final com.bumptech.glide.load.n.a0.e_2 a;
   private final e_2<Bitmap, byte[]> b;
   private final e_2<com.bumptech.glide.load.p.g.c_2, byte[]> c;

   public c_2(com.bumptech.glide.load.n.a0.e_2 bitmapPool, e_2<Bitmap, byte[]> bitmapTranscoder, e_2<com.bumptech.glide.load.p.g.c_2, byte[]> gifTranscoder) {
      this.a = bitmapPool;
      this.b = bitmapTranscoder;
      this.c = gifTranscoder;
   }

   @Override
   public v<byte[]> a(v<Drawable> resource, Options options) {
      Drawable drawable = resource.b();
      if(drawable instanceof BitmapDrawable) {
         return this.b.a(com.bumptech.glide.load.p.c.d_2.a(((BitmapDrawable)drawable).getBitmap(), this.a), options);
      } else {
         return drawable instanceof com.bumptech.glide.load.p.g.c_2?this.c.a(a(resource), options):null;
      }
   }

   // Only called after the drawable has been checked to be a GIF drawable.
   private static v<com.bumptech.glide.load.p.g.c_2> a(v<Drawable> resource) {
      return (v<com.bumptech.glide.load.p.g.c_2>) (v) resource;
   }
}
