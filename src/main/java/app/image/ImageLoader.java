package app.image;

import android.graphics.drawable.Drawable;

import app.viewer.ZoomImageView;

/**
 * Loads a viewer page's image and reports the result.
 */
public interface ImageLoader {

    void load(String url, ZoomImageView view, Drawable placeholder, LoadCallback callback);

    interface LoadCallback {
        void onStart();

        /**
         * @param state 0: loading failed, 1: loading succeeded
         */
        void onResult(int state);
    }
}
