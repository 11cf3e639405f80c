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
   private final BitmapPool bitmapPool;
   private final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;
   private final ResourceTranscoder<GifDrawable, byte[]> gifTranscoder;

   public DrawableBytesTranscoder(BitmapPool bitmapPool, ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder, ResourceTranscoder<GifDrawable, byte[]> gifTranscoder) {
      this.bitmapPool = bitmapPool;
      this.bitmapTranscoder = bitmapTranscoder;
      this.gifTranscoder = gifTranscoder;
   }

   @Override
   public Resource<byte[]> transcode(Resource<Drawable> resource, Options options) {
      Drawable drawable = resource.get();
      if(drawable instanceof BitmapDrawable) {
         return this.bitmapTranscoder.transcode(BitmapResource.obtain(((BitmapDrawable)drawable).getBitmap(), this.bitmapPool), options);
      } else {
         return drawable instanceof GifDrawable?this.gifTranscoder.transcode(toGifDrawableResource(resource), options):null;
      }
   }

   // Only called after the drawable has been checked to be a GIF drawable.
   private static Resource<GifDrawable> toGifDrawableResource(Resource<Drawable> resource) {
      return (Resource<GifDrawable>) (Resource) resource;
   }
}
