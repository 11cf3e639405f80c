/*
 * Extends Glide's request builder so that every chained call returns AppRequestBuilder, which
 * keeps blur reachable anywhere in a chain. Most overrides call the inherited method and cast its
 * result; a(RequestListener) and both load overloads call it and return this instead.
 * AppRequestManager.as creates the instances, and blur adds a transformation that downsamples the
 * source and then box-averages its pixels.
 */
package com.melrevan.update399;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

  /**
   * Package-private, so code outside this package gets builders through AppRequestManager instead
   * of constructing them.
   */
  AppRequestBuilder(
      Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass,
      Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  @Override
  public AppRequestBuilder<TranscodeType> C() {
    return (AppRequestBuilder<TranscodeType>) super.C();
  }

  @Override
  public AppRequestBuilder<TranscodeType> D() {
    return (AppRequestBuilder<TranscodeType>) super.D();
  }

  @Override
  public AppRequestBuilder<TranscodeType> E() {
    return (AppRequestBuilder<TranscodeType>) super.E();
  }

  @Override
  public AppRequestBuilder<TranscodeType> c(boolean memoryCache) {
    return (AppRequestBuilder<TranscodeType>) super.c(memoryCache);
  }

  @Override
  public AppRequestBuilder<TranscodeType> clone() {
    return (AppRequestBuilder<TranscodeType>) super.clone();
  }

  @Override
  public AppRequestBuilder<TranscodeType> b(Drawable drawable) {
    return (AppRequestBuilder<TranscodeType>) super.b(drawable);
  }

  @Override
  public AppRequestBuilder<TranscodeType> error(int resourceId) {
    return (AppRequestBuilder<TranscodeType>) super.error(resourceId);
  }

  @Override
  public AppRequestBuilder<TranscodeType> b(boolean isRequired) {
    return (AppRequestBuilder<TranscodeType>) super.b(isRequired);
  }

  @Override
  public AppRequestBuilder<TranscodeType> b(RequestListener<TranscodeType> requestListener) {
    return (AppRequestBuilder<TranscodeType>) super.b(requestListener);
  }

  @Override
  public AppRequestBuilder<TranscodeType> sizeMultiplier(float sizeMultiplier) {
    return (AppRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
  }

  @Override
  public AppRequestBuilder<TranscodeType> a(boolean skip) {
    return (AppRequestBuilder<TranscodeType>) super.a(skip);
  }

  @Override
  public AppRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
    return (AppRequestBuilder<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
  }

  @Override
  public AppRequestBuilder<TranscodeType> priority(Priority priority) {
    return (AppRequestBuilder<TranscodeType>) super.priority(priority);
  }

  @Override
  public AppRequestBuilder<TranscodeType> a(Drawable drawable) {
    return (AppRequestBuilder<TranscodeType>) super.a(drawable);
  }

  @Override
  public AppRequestBuilder<TranscodeType> placeholder(int resourceId) {
    return (AppRequestBuilder<TranscodeType>) super.placeholder(resourceId);
  }

  @Override
  public AppRequestBuilder<TranscodeType> override(int overrideWidth, int overrideHeight) {
    return (AppRequestBuilder<TranscodeType>) super.override(overrideWidth, overrideHeight);
  }

  @Override
  public AppRequestBuilder<TranscodeType> signature(Key key) {
    return (AppRequestBuilder<TranscodeType>) super.signature(key);
  }

  @Override
  public <Y> AppRequestBuilder<TranscodeType> set(Option<Y> option, Y value) {
    return (AppRequestBuilder<TranscodeType>) super.set(option, value);
  }

  @Override
  public AppRequestBuilder<TranscodeType> decode(Class<?> resourceClass) {
    return (AppRequestBuilder<TranscodeType>) super.decode(resourceClass);
  }

  @Override
  public AppRequestBuilder<TranscodeType> downsample(DownsampleStrategy downsampleStrategy) {
    return (AppRequestBuilder<TranscodeType>) super.downsample(downsampleStrategy);
  }

  @Override
  public AppRequestBuilder<TranscodeType> a(Transformation<Bitmap> transformation) {
    return (AppRequestBuilder<TranscodeType>) super.a(transformation);
  }

  /** Blurs the image: shrinks it by sampling, then averages each pixel with those within radius. */
  public AppRequestBuilder<TranscodeType> blur(final int radius, final int sampling) {
    return a(new Transformation<Bitmap>() {
      @Override
      public Bitmap transform(Bitmap source) {
        // Integer division shrinks each side by sampling and keeps it at least one pixel: a 100 by
        // 50 source with sampling 4 gives 25 by 12, and a 3 pixel side with sampling 4 still gives
        // 1. Sampling must be non-zero, because zero throws ArithmeticException here.
        int w = Math.max(1, source.getWidth() / sampling), h = Math.max(1, source.getHeight() / sampling);
        int[] in = new int[w * h], out = new int[w * h];
        // Filtered scaling smooths once, then the small copy is read row by row into in with row
        // stride w, so pixel (x, y) sits at index y * w + x.
        Bitmap.createScaledBitmap(source, w, h, true).getPixels(in, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
          for (int x = 0; x < w; x++) {
            int[] sum = new int[5]; // alpha, red, green, blue, pixel count
            // The window is clipped to the image, so edge pixels average fewer neighbours: with
            // radius 2, pixel (0, 0) averages a 3 by 3 block of 9 pixels instead of 25. The work
            // per pixel grows with (2 * radius + 1) squared.
            for (int j = Math.max(0, y - radius); j <= Math.min(h - 1, y + radius); j++) {
              // sum[4] is bumped in the loop update, once per visited pixel, so it ends up as the
              // divisor for all four channel averages.
              for (int i = Math.max(0, x - radius); i <= Math.min(w - 1, x + radius); i++, sum[4]++) {
                // Shifts of 24, 16, 8 and 0 pull alpha, red, green and blue out of the packed ARGB
                // int, and the unsigned shift with the mask keeps each value in 0 to 255.
                for (int c = 0; c < 4; c++) sum[c] += in[j * w + i] >>> (24 - 8 * c) & 0xff;
              }
            }
            // out starts zeroed, so OR-ing each shifted average builds the pixel channel by
            // channel. Division truncates, so an alpha sum of 250 over 9 pixels becomes 27.
            for (int c = 0; c < 4; c++) out[y * w + x] |= sum[c] / sum[4] << (24 - 8 * c);
          }
        }
        // The result keeps the reduced w by h size and is not scaled back to the source
        // dimensions.
        return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
      }
    });
  }

  @Override
  public AppRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> requestOptions) {
    return (AppRequestBuilder<TranscodeType>) super.apply(requestOptions);
  }

  /**
   * Returns this after the inherited call instead of casting its result, so the chain continues on
   * this same builder.
   */
  @Override
  public AppRequestBuilder<TranscodeType> a(RequestListener<TranscodeType> requestListener) {
    super.a(requestListener);
    return this;
  }

  @Override
  public AppRequestBuilder<TranscodeType> load(Object model) {
    super.load(model);
    return this;
  }

  @Override
  public AppRequestBuilder<TranscodeType> load(String string) {
    super.load(string);
    return this;
  }
}
