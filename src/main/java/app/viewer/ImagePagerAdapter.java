/*
 * Supplies ViewPager pages, each a full-size FrameLayout holding one ZoomImageView set up from the
 * viewer's config and, when loading is enabled, filled by the viewer's loader for that position.
 * Built pages are cached by position so instantiateItem can reuse them and getImageView and
 * getPageLayout can reach them. destroyItem evicts the entry and tells the viewer to release that
 * position. The readiness listener fires whenever the page at preloadIndex is newly built, so
 * setListener must run before the pager builds that page.
 */
package app.viewer;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

class ImagePagerAdapter extends PagerAdapter {

    private int count;
    private int preloadIndex;
    private ImageViewer viewer;
    private SparseArray<FrameLayout> pageLayouts;
    private OnPageReadyListener listener;

    ImagePagerAdapter(ImageViewer imageViewer, int count, int startPosition) {
        this.viewer = imageViewer;
        this.count = count;

        // The page after the start one (or the one before it at the end) signals readiness
        int position = startPosition + 1;
        // At the last page there is no next one; e.g. count 5 and start 4 give 5, so the page
        // before, 3, is used.
        if (position == count) {
            position = startPosition - 1;
        }
        preloadIndex = position;
        // Clamps a single-page case; e.g. count 1 and start 0 give -1, which becomes 0.
        preloadIndex = preloadIndex < 0 ? 0 : preloadIndex;
        pageLayouts = new SparseArray<>();
    }

    private FrameLayout createPageLayout(ViewGroup container, final int position) {
        Context context = container.getContext();

        ImageViewerConfig config = viewer.getConfig();
        ZoomImageView imageView = new ZoomImageView(context);
        imageView.setDuration(config.getDuration());
        imageView.setBackgroundColor(config.getBackgroundColor());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        FrameLayout layout = new FrameLayout(context);
        layout.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        layout.addView(imageView);
        // With loading disabled the page shows only the configured background colour.
        if (config.isLoadEnabled()) {
            viewer.getLoader(position).loadImage(imageView, position);
        }
        return layout;
    }

    @Override
    public int getCount() {
        return count;
    }

    public void clearPages() {
        pageLayouts.clear();
    }

    FrameLayout getPageLayout(int position) {
        return pageLayouts.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Once evicted, a later instantiateItem for this position builds a fresh page and loads
        // its image again.
        pageLayouts.remove(position);
        viewer.releaseItem(position);
    }

    ZoomImageView getImageView(int position) {
        FrameLayout v = pageLayouts.get(position);
        if (v != null) {
            int size = v.getChildCount();
            for (int i = 0; i < size; i++) {
                View child = v.getChildAt(i);
                // Pages built by createPageLayout hold a single ZoomImageView, so the first
                // ImageView child found is that view.
                if (child instanceof ImageView) {
                    return (ZoomImageView) child;
                }
            }
        }
        return null;
    }

    void setListener(OnPageReadyListener listener) {
        this.listener = listener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        FrameLayout layout = pageLayouts.get(position);
        // The listener and the image load run only when a page is built, not when a cached one is
        // reused.
        if (layout == null) {
            layout = createPageLayout(container, position);
            pageLayouts.put(position, layout);
            boolean isReady = position == preloadIndex;
            if (isReady && listener != null) {
                listener.onReady();
            }
        }
        container.addView(layout);
        return layout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object is the layout itself, so identity comparison matches a view to its page.
        return view == object;
    }

    interface OnPageReadyListener {
        void onReady();
    }
}
