package com.melrevan.update399;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import c.a.a.m;

import com.bumptech.glide.Glide;

import java.io.File;

public class AppRequestManager extends m {

  public AppRequestManager(
      Glide glide,
      c.a.a.q.h lifecycle,
      c.a.a.q.m requestManagerTreeNode,
      Context context) {
    super(glide, lifecycle, requestManagerTreeNode, context);
  }

  @Override
  public AppRequestBuilder<Bitmap> asBitmap() {
    return (AppRequestBuilder<Bitmap>) super.asBitmap();
  }

  @Override
  public AppRequestBuilder<Drawable> f() {
    return (AppRequestBuilder<Drawable>) super.f();
  }

  @Override
  public AppRequestBuilder<File> g() {
    return (AppRequestBuilder<File>) super.g();
  }

  @Override
  public <ResourceType> AppRequestBuilder<ResourceType> a(Class<ResourceType> resourceClass) {
    return new AppRequestBuilder<>(a, this, resourceClass, b);
  }

  @Override
  public AppRequestBuilder<Drawable> load(String string) {
    return (AppRequestBuilder<Drawable>) super.load(string);
  }

  @Override
  protected void a(c.a.a.t.f_2 toSet) {
    if (toSet instanceof AppRequestOptions) {
      super.a(toSet);
    } else {
      super.a(new AppRequestOptions().a(toSet));
    }
  }

}
