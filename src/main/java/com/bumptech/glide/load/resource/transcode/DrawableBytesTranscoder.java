package com.bumptech.glide.load.resource.transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

public final class DrawableBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {
   private final BitmapPool a;
   private final ResourceTranscoder<Bitmap, byte[]> b;
   private final ResourceTranscoder<GifDrawable, byte[]> c;

   public DrawableBytesTranscoder(BitmapPool bitmapPool, ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder, ResourceTranscoder<GifDrawable, byte[]> gifTranscoder) {
      this.a = bitmapPool;
      this.b = bitmapTranscoder;
      this.c = gifTranscoder;
   }

   @Override
   public Resource<byte[]> a(Resource<Drawable> resource, Options options) {
      Drawable drawable = resource.b();
      if(drawable instanceof BitmapDrawable) {
         return this.b.a(BitmapResource.a(((BitmapDrawable)drawable).getBitmap(), this.a), options);
      } else {
         return drawable instanceof GifDrawable?this.c.a(a(resource), options):null;
      }
   }

   // Only called after the drawable has been checked to be a GIF drawable.
   private static Resource<GifDrawable> a(Resource<Drawable> resource) {
      return (Resource<GifDrawable>) (Resource) resource;
   }
}
