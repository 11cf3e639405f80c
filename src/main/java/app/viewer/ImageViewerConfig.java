/*
 * Holds the options the image viewer reads: positions, placeholder and error images, background
 * colour, duration, whether pages load images, URL lists, source image views, listeners and the
 * list or recycler view tied to the images. Instances come from the nested Builder, whose chained
 * with-methods store values in its own fields. withPreviewViews is the last step, since only it
 * calls the private build and returns the finished config. Some getters fill gaps with defaults:
 * black for a background of 0, a built-in placeholder drawable when none is set, and an empty list
 * when image views are missing.
 */
package app.viewer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.AbsListView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrevan.update399.R;

import app.image.ImageLoader;
import app.progress.LoadListener;
import app.progress.ProgressIndicator;
import callback.ViewerCallback;

import java.util.ArrayList;
import java.util.List;

public class ImageViewerConfig {

    private int startPosition;
    private int endPosition;

    private int placeholderResId;
    private int errorResId;

    private int backgroundColor;
    private long duration;

    private boolean loadEnabled;

    private Drawable placeholderDrawable;
    private Drawable errorDrawable;

    /**
     * ImageViewerLoader passes urls to the ImageLoader when reloading and reads originalUrls for
     * positions without a source image view.
     */
    private List<String> urls;
    private List<String> originalUrls;
    /**
     * Source views whose current drawables ImageViewerLoader copies into pages at matching
     * positions.
     */
    private List<ImageView> imageViews;

    private List<ImageView> previewViews;

    private int position;

    private ImageLoader imageLoader;
    /**
     * The ProgressIndicator kept under this name; ImageViewerLoader.reloadImage calls showProgress
     * on it without a null check, so it must be set before any reload.
     */
    private ProgressIndicator listener;
    private LoadListener loadListener;
    private ViewerCallback viewerCallback;

    private ImageView coverView;
    private AbsListView listView;
    private RecyclerView recyclerView;

    public static Builder newBuilder() {
        return new Builder();
    }

    public int getBackgroundColor() {
        // 0 counts as unset, so a fully transparent value of 0 also yields Color.BLACK.
        return backgroundColor == 0 ? Color.BLACK : backgroundColor;
    }

    public void setErrorResId(int errorResId) {
        this.errorResId = errorResId;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    public void setPlaceholderResId(int placeholderResId) {
        this.placeholderResId = placeholderResId;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    public void setEndPosition(int endPosition) {
        this.endPosition = endPosition;
    }

    public LoadListener getLoadListener() {
        return loadListener;
    }

    public AbsListView getListView() {
        return listView;
    }

    public ViewerCallback getViewerCallback() {
        return viewerCallback;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public int getEndPosition() {
        return endPosition;
    }

    public List<ImageView> getImageViews() {
        // A fresh empty list is returned when none is set, so callers can call size() directly,
        // but adding to that list leaves the config unchanged.
        return imageViews != null ? imageViews : new ArrayList<ImageView>();
    }

    public ProgressIndicator getListener() {
        return listener;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public List<String> getUrls() {
        return urls;
    }

    public List<String> getOriginalUrls() {
        return originalUrls;
    }

    public boolean isLoadEnabled() {
        return loadEnabled;
    }

    public boolean isUrlsEmpty() {
        // Treats null and an empty list alike.
        return urls == null || urls.isEmpty();
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public long getDuration() {
        return duration;
    }

    public int getPosition() {
        return position;
    }

    public void setOriginalUrls(List<String> originalUrls) {
        this.originalUrls = originalUrls;
    }

    public ImageView getCoverView() {
        return coverView;
    }

    public List<ImageView> getPreviewViews() {
        return previewViews;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Precedence is an explicit drawable, then a resource id where 0 means unset, then the
     * built-in ic_placeholder.
     */
    public Drawable getPlaceholderDrawable(Context context) {
        if (placeholderDrawable != null) {
            return placeholderDrawable;
        } else if (placeholderResId != 0) {
            return context.getResources().getDrawable(placeholderResId);
        } else {
            return context.getResources().getDrawable(R.mipmap.ic_placeholder);
        }
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setLoadEnabled(boolean loadEnabled) {
        this.loadEnabled = loadEnabled;
    }

    /**
     * Same precedence as the placeholder, and it falls back to the same built-in ic_placeholder
     * image, not a separate error image.
     */
    public Drawable getErrorDrawable(Context context) {
        if (errorDrawable != null) {
            return errorDrawable;
        } else if (errorResId != 0) {
            return context.getResources().getDrawable(errorResId);
        } else {
            return context.getResources().getDrawable(R.mipmap.ic_placeholder);
        }
    }

    public void setPlaceholderDrawable(Drawable placeholderDrawable) {
        this.placeholderDrawable = placeholderDrawable;
    }

    /**
     * Package-private, so only app.viewer code can set it; the Builder never does, which leaves
     * getImageViews returning an empty list for configs it builds.
     */
    void setImageViews(List<ImageView> imageViews) {
        this.imageViews = imageViews;
    }

    public void setErrorDrawable(Drawable errorDrawable) {
        this.errorDrawable = errorDrawable;
    }

    public void setListener(ProgressIndicator listener) {
        this.listener = listener;
    }

    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setViewerCallback(ViewerCallback viewerCallback) {
        this.viewerCallback = viewerCallback;
    }

    public void setCoverView(ImageView coverView) {
        this.coverView = coverView;
    }

    public void setListView(AbsListView listView) {
        this.listView = listView;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setPreviewViews(List<ImageView> previewViews) {
        this.previewViews = previewViews;
    }

    /**
     * Only fields that have a with-method receive values here. The rest reach the config as 0,
     * false or null, and the config's getters turn these into defaults where they have one; e.g. a
     * background of 0 is read back as black.
     */
    public static class Builder {

        private int startPosition;
        private int endPosition;

        private int placeholderResId;
        private int errorResId;

        private int backgroundColor;
        private long duration;

        private boolean loadEnabled;

        private Drawable placeholderDrawable;
        private Drawable errorDrawable;

        private List<String> urls;
        private List<String> originalUrls;

        private List<ImageView> previewViews;

        private int position;

        private ProgressIndicator listener;
        private LoadListener loadListener;
        private ViewerCallback viewerCallback;

        private ImageView coverView;
        private AbsListView listView;
        private RecyclerView recyclerView;

        public Builder withErrorResId(int errorResId) {
            this.errorResId = errorResId;
            return this;
        }

        public Builder withPlaceholderResId(int placeholderResId) {
            this.placeholderResId = placeholderResId;
            return this;
        }

        public Builder withStartPosition(int startPosition) {
            this.startPosition = startPosition;
            return this;
        }

        public Builder withLoadEnabled(boolean loadEnabled) {
            this.loadEnabled = loadEnabled;
            return this;
        }

        public Builder withUrls(List<String> urls) {
            this.urls = urls;
            return this;
        }

        public Builder withOriginalUrls(List<String> originalUrls) {
            this.originalUrls = originalUrls;
            return this;
        }

        public Builder withListener(ProgressIndicator listener) {
            this.listener = listener;
            return this;
        }

        public Builder withLoadListener(LoadListener loadListener) {
            this.loadListener = loadListener;
            return this;
        }

        /**
         * Ends the chain by storing the preview views and returning the built config rather than
         * the Builder, so it must be the final call.
         */
        public ImageViewerConfig withPreviewViews(List<ImageView> previewViews) {
            this.previewViews = previewViews;
            return build();
        }

        /**
         * Copies each Builder field into a new config through its setters. The lists are passed by
         * reference, so the config shares the caller's list objects. The Builder's fields are not
         * reset, so calling withPreviewViews again yields another config with the same values.
         */
        private ImageViewerConfig build() {
            ImageViewerConfig config = new ImageViewerConfig();
            config.setStartPosition(startPosition);
            config.setEndPosition(endPosition);
            config.setPlaceholderResId(placeholderResId);
            config.setErrorResId(errorResId);
            config.setBackgroundColor(backgroundColor);
            config.setDuration(duration);
            config.setLoadEnabled(loadEnabled);
            config.setPlaceholderDrawable(placeholderDrawable);
            config.setErrorDrawable(errorDrawable);
            config.setUrls(urls);
            config.setOriginalUrls(originalUrls);
            config.setListener(listener);
            config.setLoadListener(loadListener);
            config.setPosition(position);
            config.setCoverView(coverView);
            config.setListView(listView);
            config.setRecyclerView(recyclerView);
            config.setPreviewViews(previewViews);
            config.setViewerCallback(viewerCallback);
            return config;
        }
    }
}
