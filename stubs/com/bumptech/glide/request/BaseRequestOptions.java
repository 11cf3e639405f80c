// Stand-in for Glide's BaseRequestOptions: a request's placeholder, error image, size and transformation.
package com.bumptech.glide.request;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public abstract class BaseRequestOptions<T extends BaseRequestOptions<T>> implements Cloneable {
    protected int placeholderId;
    protected int errorId;
    protected int overrideWidth;
    protected int overrideHeight;
    protected Transformation<Bitmap> transformation;

    public T placeholder(int resourceId) {
        placeholderId = resourceId;
        return self();
    }

    public T error(int resourceId) {
        errorId = resourceId;
        return self();
    }

    /** The image is scaled to fit width x height. */
    public T override(int width, int height) {
        overrideWidth = width;
        overrideHeight = height;
        return self();
    }

    /** transform or optionalTransform (the same signature): the decoded bitmap goes through it before it is shown. */
    public T a(Transformation<Bitmap> transformation) {
        this.transformation = transformation;
        return self();
    }

    /** Takes what the other options set. */
    public T apply(BaseRequestOptions<?> other) {
        if (other.placeholderId != 0) placeholderId = other.placeholderId;
        if (other.errorId != 0) errorId = other.errorId;
        if (other.overrideWidth > 0) {
            overrideWidth = other.overrideWidth;
            overrideHeight = other.overrideHeight;
        }
        if (other.transformation != null) transformation = other.transformation;
        return self();
    }

    @SuppressWarnings("unchecked")
    @Override
    public T clone() {
        try {
            return (T) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    // The app's wrappers override these; nothing in the app calls them, so here they change nothing. The one-letter
    // ones keep the wrappers' names: their signatures fit more than one of Glide's options.
    public T B() { return self(); }
    public T a() { return self(); }
    public T C() { return self(); }
    public T D() { return self(); }
    public T E() { return self(); }
    public T a(boolean flag) { return self(); }
    public T b(boolean flag) { return self(); }
    public T c(boolean flag) { return self(); }
    public T sizeMultiplier(float sizeMultiplier) { return self(); }
    public T a(Drawable drawable) { return self(); }
    public T b(Drawable drawable) { return self(); }
    public T diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) { return self(); }
    public T priority(Priority priority) { return self(); }
    public T signature(Key key) { return self(); }
    public <Y> T set(Option<Y> option, Y value) { return self(); }
    public T decode(Class<?> resourceClass) { return self(); }
    public T downsample(DownsampleStrategy downsampleStrategy) { return self(); }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }
}
