package app.image;

import android.graphics.drawable.Drawable;

import app.viewer.ZoomImageView;

/**
 * The viewer's image loader: fetches the url with an ImageRequest.
 */
public class UrlImageLoader implements ImageLoader {

    @Override
    public void load(String url, ZoomImageView view, Drawable placeholder, LoadCallback callback) {
        ImageRequest.with(view.getContext()).load(url).into(view, placeholder, callback);
    }
}
