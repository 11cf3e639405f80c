package app.viewer;

import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Fills the viewer's pages and makes the views that stand over the preview thumbnails.
 */
public abstract class ViewerLoaderBase {

    protected ImageViewer viewer;

    ViewerLoaderBase(ImageViewer viewer) {
        this.viewer = viewer;
    }

    public abstract void loadImage(ZoomImageView imageView, int position);

    public abstract void reloadImage(int position);

    public abstract ZoomImageView createViewIfAvailable(int position);

    public abstract ZoomImageView createAndAddView(int position);

    ZoomImageView createView(ImageView source) {
        ZoomImageView view = new ZoomImageView(viewer.getContext());
        view.setScaleType(source.getScaleType());
        view.setImageDrawable(source.getDrawable());
        return view;
    }

    /**
     * Places the view over its preview thumbnail; with animate it then grows to fill the viewer.
     */
    void bindView(int position, ZoomImageView view, boolean animate) {
        ImageView source = viewer.getConfig().getImageViews().get(position);
        int[] location = new int[2];
        source.getLocationOnScreen(location);
        view.setLayoutParams(new FrameLayout.LayoutParams(source.getWidth(), source.getHeight()));
        view.setX(location[0]);
        view.setY(location[1]);
        if (animate) {
            view.setPivotX(0);
            view.setPivotY(0);
            view.animate().x(0).y(0)
                    .scaleX(viewer.getWidth() * 1f / source.getWidth())
                    .scaleY(viewer.getHeight() * 1f / source.getHeight())
                    .setDuration(viewer.getConfig().getDuration());
        }
    }
}
