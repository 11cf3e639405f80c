/*
 * Glide request manager that GlideSetting installs, so Glide.with hands out this type. as builds
 * an AppRequestBuilder, and the casts in asBitmap, asDrawable, g and load hold as long as the
 * inherited methods get their builders through as. setRequestOptions makes sure the default
 * options it stores are always an AppRequestOptions.
 */
package com.melrevan.update399;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class AppRequestManager extends RequestManager {

  public AppRequestManager(
      Glide glide,
      Lifecycle lifecycle,
      RequestManagerTreeNode requestManagerTreeNode,
      Context context) {
    super(glide, lifecycle, requestManagerTreeNode, context);
  }

  @Override
  public AppRequestBuilder<Bitmap> asBitmap() {
    return (AppRequestBuilder<Bitmap>) super.asBitmap();
  }

  @Override
  public AppRequestBuilder<Drawable> asDrawable() {
    return (AppRequestBuilder<Drawable>) super.asDrawable();
  }

  @Override
  public AppRequestBuilder<File> g() {
    return (AppRequestBuilder<File>) super.g();
  }

  @Override
  public <ResourceType> AppRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
    return new AppRequestBuilder<>(glide, this, resourceClass, context);
  }

  @Override
  public AppRequestBuilder<Drawable> load(String string) {
    return (AppRequestBuilder<Drawable>) super.load(string);
  }

  @Override
  protected void setRequestOptions(RequestOptions toSet) {
    // Options that are not already AppRequestOptions are copied into a fresh instance through
    // apply, so stored options keep the narrowed return types when chained later.
    if (toSet instanceof AppRequestOptions) {
      super.setRequestOptions(toSet);
    } else {
      super.setRequestOptions(new AppRequestOptions().apply(toSet));
    }
  }

}
