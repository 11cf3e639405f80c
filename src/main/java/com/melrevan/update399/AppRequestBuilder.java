package com.melrevan.update399;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import c.a.a.l;
import c.a.a.m;
import c.a.a.t.a_2;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;

public class AppRequestBuilder<TranscodeType> extends l<TranscodeType> implements Cloneable {

  AppRequestBuilder(
      c.a.a.e_2 glide, m requestManager, Class<TranscodeType> transcodeClass,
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
  public AppRequestBuilder<TranscodeType> b(int resourceId) {
    return (AppRequestBuilder<TranscodeType>) super.b(resourceId);
  }

  @Override
  public AppRequestBuilder<TranscodeType> b(boolean isRequired) {
    return (AppRequestBuilder<TranscodeType>) super.b(isRequired);
  }

  @Override
  public AppRequestBuilder<TranscodeType> b(c.a.a.t.e_2<TranscodeType> requestListener) {
    return (AppRequestBuilder<TranscodeType>) super.b(requestListener);
  }

  @Override
  public AppRequestBuilder<TranscodeType> a(float sizeMultiplier) {
    return (AppRequestBuilder<TranscodeType>) super.a(sizeMultiplier);
  }

  @Override
  public AppRequestBuilder<TranscodeType> a(boolean skip) {
    return (AppRequestBuilder<TranscodeType>) super.a(skip);
  }

  @Override
  public AppRequestBuilder<TranscodeType> a(com.bumptech.glide.load.n.j diskCacheStrategy) {
    return (AppRequestBuilder<TranscodeType>) super.a(diskCacheStrategy);
  }

  @Override
  public AppRequestBuilder<TranscodeType> a(c.a.a.j priority) {
    return (AppRequestBuilder<TranscodeType>) super.a(priority);
  }

  @Override
  public AppRequestBuilder<TranscodeType> a(Drawable drawable) {
    return (AppRequestBuilder<TranscodeType>) super.a(drawable);
  }

  @Override
  public AppRequestBuilder<TranscodeType> a(int resourceId) {
    return (AppRequestBuilder<TranscodeType>) super.a(resourceId);
  }

  @Override
  public AppRequestBuilder<TranscodeType> a(int overrideWidth, int overrideHeight) {
    return (AppRequestBuilder<TranscodeType>) super.a(overrideWidth, overrideHeight);
  }

  @Override
  public AppRequestBuilder<TranscodeType> a(Key key) {
    return (AppRequestBuilder<TranscodeType>) super.a(key);
  }

  @Override
  public <Y> AppRequestBuilder<TranscodeType> a(Option<Y> option, Y value) {
    return (AppRequestBuilder<TranscodeType>) super.a(option, value);
  }

  @Override
  public AppRequestBuilder<TranscodeType> a(Class<?> resourceClass) {
    return (AppRequestBuilder<TranscodeType>) super.a(resourceClass);
  }

  @Override
  public AppRequestBuilder<TranscodeType> a(com.bumptech.glide.load.p.c.j downsampleStrategy) {
    return (AppRequestBuilder<TranscodeType>) super.a(downsampleStrategy);
  }

  @Override
  public AppRequestBuilder<TranscodeType> a(Transformation<Bitmap> transformation) {
    return (AppRequestBuilder<TranscodeType>) super.a(transformation);
  }

  @Override
  public AppRequestBuilder<TranscodeType> a(a_2<?> requestOptions) {
    return (AppRequestBuilder<TranscodeType>) super.a(requestOptions);
  }

  @Override
  public AppRequestBuilder<TranscodeType> a(c.a.a.t.e_2<TranscodeType> requestListener) {
    super.a(requestListener);
    return this;
  }

  @Override
  public AppRequestBuilder<TranscodeType> a(Object model) {
    super.a(model);
    return this;
  }

  @Override
  public AppRequestBuilder<TranscodeType> a(String string) {
    super.a(string);
    return this;
  }
}
