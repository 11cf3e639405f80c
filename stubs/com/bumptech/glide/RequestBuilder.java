// Stand-in for Glide's RequestBuilder: one image request; into() fetches, decodes, sizes and shows it.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

public class RequestBuilder<TranscodeType> extends BaseRequestOptions<RequestBuilder<TranscodeType>> implements Cloneable {
    private final Glide glide;
    private Object model;

    public RequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        this.glide = glide;
        apply(requestManager.requestOptions);
    }

    public RequestBuilder<TranscodeType> load(Object model) {
        this.model = model;
        return this;
    }

    public RequestBuilder<TranscodeType> load(String string) {
        return load((Object) string);
    }

    /** listener / addListener: nothing in the app listens, so here they change nothing. */
    public RequestBuilder<TranscodeType> a(RequestListener<TranscodeType> requestListener) {
        return this;
    }

    public RequestBuilder<TranscodeType> b(RequestListener<TranscodeType> requestListener) {
        return this;
    }

    /** Shows the placeholder, then (on the main thread) the image, or the error image when it can't be had. */
    public void into(final ImageView view) {
        glide.targets.put(view, this);
        final String key = model + " " + overrideWidth + "x" + overrideHeight;
        Bitmap cached = glide.memoryCache.get(key);
        if (cached != null) {
            show(view, cached);
            return;
        }
        if (placeholderId != 0) view.setImageResource(placeholderId);
        glide.executor.execute(() -> {
            Bitmap bitmap = null;
            try {
                byte[] bytes = glide.fetch(String.valueOf(model));
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (bitmap != null && overrideWidth > 0) {
                    float scale = Math.min(overrideWidth / (float) bitmap.getWidth(), overrideHeight / (float) bitmap.getHeight());
                    bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                            Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
                }
                if (bitmap != null) glide.memoryCache.put(key, bitmap);
            } catch (Exception e) {
                Log.w("Glide", "Load failed for " + model, e);
            }
            final Bitmap loaded = bitmap;
            glide.mainHandler.post(() -> {
                if (glide.targets.get(view) == this) show(view, loaded);
            });
        });
    }

    private void show(ImageView view, Bitmap bitmap) {
        glide.targets.remove(view);
        if (bitmap != null) {
            view.setImageBitmap(transformation == null ? bitmap : transformation.transform(bitmap));
        } else if (errorId != 0) {
            view.setImageResource(errorId);
        }
    }
}
