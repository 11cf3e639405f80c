// Stand-in for Glide's RequestListener; nothing in the app listens.
package com.bumptech.glide.request;

public interface RequestListener<R> {
}
