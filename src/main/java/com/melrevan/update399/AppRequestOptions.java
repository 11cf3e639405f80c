/*
 * Glide RequestOptions subclass whose overrides only narrow return types, so chained option calls
 * keep the AppRequestOptions type. Each override calls the inherited method; all but B cast its
 * result, while B returns this. AppRequestManager.setRequestOptions copies any plain
 * RequestOptions into a new instance through apply, so the manager's default options are always of
 * this class.
 */
package com.melrevan.update399;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Declared final, so no subclass can change the return types fixed here.
 */
public final class AppRequestOptions extends RequestOptions implements Cloneable {

  @Override
  public AppRequestOptions B() {
    super.B();
    return this;
  }

  @Override
  public AppRequestOptions C() {
    return (AppRequestOptions) super.C();
  }

  @Override
  public AppRequestOptions D() {
    return (AppRequestOptions) super.D();
  }

  @Override
  public AppRequestOptions E() {
    return (AppRequestOptions) super.E();
  }

  @Override
  public AppRequestOptions c(boolean memoryCache) {
    return (AppRequestOptions) super.c(memoryCache);
  }

  @Override
  public AppRequestOptions clone() {
    // The cast depends on the copy keeping this object's runtime class; a copy of any other class
    // would throw ClassCastException here.
    return (AppRequestOptions) super.clone();
  }

  @Override
  public AppRequestOptions b(Drawable drawable) {
    return (AppRequestOptions) super.b(drawable);
  }

  @Override
  public AppRequestOptions error(int resourceId) {
    return (AppRequestOptions) super.error(resourceId);
  }

  @Override
  public AppRequestOptions b(boolean flag) {
    return (AppRequestOptions) super.b(flag);
  }

  @Override
  public AppRequestOptions sizeMultiplier(float sizeMultiplier) {
    return (AppRequestOptions) super.sizeMultiplier(sizeMultiplier);
  }

  @Override
  public AppRequestOptions a(boolean value) {
    return (AppRequestOptions) super.a(value);
  }

  @Override
  public AppRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
    return (AppRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
  }

  @Override
  public AppRequestOptions priority(Priority priority) {
    return (AppRequestOptions) super.priority(priority);
  }

  @Override
  public AppRequestOptions a(Drawable drawable) {
    return (AppRequestOptions) super.a(drawable);
  }

  @Override
  public AppRequestOptions placeholder(int resourceId) {
    return (AppRequestOptions) super.placeholder(resourceId);
  }

  @Override
  public AppRequestOptions override(int overrideWidth, int overrideHeight) {
    return (AppRequestOptions) super.override(overrideWidth, overrideHeight);
  }

  @Override
  public AppRequestOptions signature(Key key) {
    return (AppRequestOptions) super.signature(key);
  }

  @Override
  public <Y> AppRequestOptions set(Option<Y> option, Y value) {
    return (AppRequestOptions) super.set(option, value);
  }

  @Override
  public AppRequestOptions decode(Class<?> resourceClass) {
    return (AppRequestOptions) super.decode(resourceClass);
  }

  @Override
  public AppRequestOptions downsample(DownsampleStrategy downsampleStrategy) {
    return (AppRequestOptions) super.downsample(downsampleStrategy);
  }

  @Override
  public AppRequestOptions a(Transformation<Bitmap> transformation) {
    return (AppRequestOptions) super.a(transformation);
  }

  /**
   * AppRequestManager calls this on a new instance to take in the settings of a plain
   * RequestOptions, which is how the stored options end up with this class.
   */
  @Override
  public AppRequestOptions apply(BaseRequestOptions<?> option) {
    return (AppRequestOptions) super.apply(option);
  }

  @Override
  public AppRequestOptions a() {
    return (AppRequestOptions) super.a();
  }
}
