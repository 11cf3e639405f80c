/*
 * Fills viewer pages with images in two ways. loadImage copies the drawable shown by the source
 * ImageView at that position, or starts an ImageRequest on the original URL when no source view
 * exists. reloadImage shows a spinner over the page and passes the URL from urls to the config's
 * ImageLoader. Its callback sets the error drawable on failure or enables zoom on success, hides
 * the spinner and notifies the viewer in both cases. createViewIfAvailable and createAndAddView
 * build views from source ImageViews through base-class helpers.
 */
package app.viewer;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.image.ImageLoader;
import app.image.ImageRequest;
import app.progress.ProgressIndicator;

import java.util.List;

class ImageViewerLoader extends ViewerLoaderBase {

    ImageViewerLoader(ImageViewer imageViewer) {
        super(imageViewer);
    }

    @Override
    public void loadImage(final ZoomImageView imageView, final int position) {
        final ImageViewerConfig config = viewer.getConfig();
        // Positions past the source views fall to originalUrls, which must cover them; e.g. with 3
        // source views, position 5 reads originalUrls.get(5).
        if (position < config.getImageViews().size()) {
            ImageView v = config.getImageViews().get(position);
            Drawable drawable = v.getDrawable();
            // A source view that shows nothing yet is replaced by the placeholder.
            if (drawable == null) {
                imageView.setImageDrawable(config.getPlaceholderDrawable(viewer.getContext()));
            } else {
                imageView.setImageDrawable(drawable);
            }
        } else {
            String url = config.getOriginalUrls().get(position);
            ImageRequest request = ImageRequest.with(viewer.getContext());
            request.load(url);
            request.into(imageView, config.getPlaceholderDrawable(viewer.getContext()));
        }
    }

    @Override
    public void reloadImage(final int position) {
        final ImagePagerAdapter adapter = viewer.getPagerAdapter();
        final ImageViewerConfig config = viewer.getConfig();
        // The adapter must already have built and cached this page, because getImageView and
        // getPageLayout return null otherwise.
        final ZoomImageView imageView = viewer.getPagerAdapter().getImageView(position);
        final ImageLoader imageLoader = config.getImageLoader();
        ProgressIndicator progressLoader = config.getListener();
        progressLoader.showProgress(position, adapter.getPageLayout(position));
        // The current drawable serves as the placeholder, so the page keeps its old image while
        // the reload runs.
        Drawable placeHolder = imageView.getDrawable();
        loadIntoView(placeHolder, position, imageView, progressLoader);
    }

    @Override
    public ZoomImageView createViewIfAvailable(final int position) {
        final ZoomImageView imageView;
        List<ImageView> imageViews = viewer.getConfig().getImageViews();
        // Returns null when the position has no source view or its entry is null, so the caller
        // can take another path.
        if (position <= imageViews.size() - 1 && imageViews.get(position) != null) {
            imageView = createView(imageViews.get(position));
            // bindView gets false here and runs before the view is added, whereas createAndAddView
            // adds the view first and passes true.
            bindView(position, imageView, false);
            viewer.addView(imageView);
        } else {
            imageView = null;
        }

        return imageView;
    }

    @Override
    public ZoomImageView createAndAddView(final int position) {
        // Unlike createViewIfAvailable, nothing is checked here, so position must index a non-null
        // source view.
        ImageView v = viewer.getConfig().getImageViews().get(position);
        ZoomImageView view = createView(v);
        viewer.addView(view);
        bindView(position, view, true);
        return view;
    }

    private void loadIntoView(Drawable placeHolder, final int position, final ZoomImageView imageView,
                              final ProgressIndicator progressLoader) {
        final ImageViewerConfig config = viewer.getConfig();
        ImageLoader imageLoader = config.getImageLoader();
        imageLoader.load(config.getUrls().get(position), imageView, placeHolder,
                new ImageLoader.LoadCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onResult(int state) {
                        // 0: loading failed, 1: loading succeeded
                        switch (state) {
                            // Any state other than 0 or 1 is ignored, and the spinner stays shown.
                            case 0:
                                imageView.setImageDrawable(config.getErrorDrawable(viewer.getContext()));
                                progressLoader.hideProgress(position);
                                viewer.onImageLoaded(imageView, position);
                                break;
                            case 1:
                                progressLoader.hideProgress(position);
                                // Zoom is enabled only after a successful load, so the error
                                // drawable set on failure is never made zoomable.
                                imageView.setScaleEnable(true);
                                viewer.onImageLoaded(imageView, position);
                                break;
                        }
                    }
                });
    }
}
