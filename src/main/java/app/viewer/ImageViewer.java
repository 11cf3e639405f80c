package app.viewer;

import android.app.Dialog;
import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * Full-screen pager over the config's images, shown in a dialog. Each page first shows its preview
 * and then loads its image through the config's image loader when it is first shown.
 */
public class ImageViewer extends FrameLayout {

    private ImageViewerConfig config;
    private ImagePagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private Dialog dialog;
    private final ViewerLoaderBase loader = new ImageViewerLoader(this);
    private final SparseBooleanArray loaded = new SparseBooleanArray();

    public ImageViewer(Context context) {
        super(context);
    }

    public static ImageViewer with(Context context) {
        return new ImageViewer(context);
    }

    public void setConfig(ImageViewerConfig config) {
        config.setImageViews(config.getPreviewViews());
        this.config = config;
    }

    public ImageViewerConfig getConfig() {
        return config;
    }

    public ViewerLoaderBase getLoader(int position) {
        return loader;
    }

    ImagePagerAdapter getPagerAdapter() {
        return pagerAdapter;
    }

    public void show() {
        viewPager = new ViewPager(getContext());
        pagerAdapter = new ImagePagerAdapter(this, config.getUrls().size(), config.getStartPosition());
        pagerAdapter.setListener(new ImagePagerAdapter.OnPageReadyListener() {
            @Override
            public void onReady() {
                loadPage(viewPager.getCurrentItem());
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                loadPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(config.getStartPosition());
        addView(viewPager);
        dialog = new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(this);
        dialog.show();
    }

    private void loadPage(int position) {
        if (config.isLoadEnabled() && !loaded.get(position) && pagerAdapter.getPageLayout(position) != null) {
            loaded.put(position, true);
            loader.reloadImage(position);
        }
    }

    public void releaseItem(int position) {
        loaded.delete(position);
    }

    /**
     * A loaded page closes the viewer when tapped.
     */
    public void onImageLoaded(ZoomImageView imageView, int position) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
