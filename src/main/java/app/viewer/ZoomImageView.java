package app.viewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import image.subsampling.ImageConfig;
import image.subsampling.TileImageController;
import image.subsampling.TileViewApi;
import image.subsampling.TileViewHost;

import java.io.File;

/**
 * An ImageView drawn through a TileImageController once its image is ready, zoomed by double tap
 * and pinch and panned by drag when scaling is enabled.
 */
public class ZoomImageView extends ImageView implements TileViewHost {

    private final TileImageController controller;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private long duration;
    private boolean scaleEnable;

    public ZoomImageView(Context context) {
        super(context);
        controller = new TileImageController(this);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                controller.doubleTapZoom((int) e.getX(), (int) e.getY(), duration > 0, duration);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                int edges = controller.getEdgeFlags((int) -distanceX, (int) -distanceY);
                // At the edge the drag is moving towards, the pager may take it over.
                boolean atEdge = (edges & (distanceX < 0 ? 1 : 2)) != 0;
                getParent().requestDisallowInterceptTouchEvent(!atEdge);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                controller.zoomAt(detector.getFocusX(), detector.getFocusY(), detector.getScaleFactor());
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                controller.updateSampleSize();
            }
        });
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setScaleEnable(boolean scaleEnable) {
        this.scaleEnable = scaleEnable;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (isAttachedToWindow()) {
            showInController(drawable);
        }
    }

    private void showInController(Drawable drawable) {
        controller.setImage(drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null, false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        controller.setViewSize(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!controller.draw(canvas, getWidth(), getHeight())) {
            super.onDraw(canvas);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        showInController(getDrawable());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        controller.release();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!scaleEnable) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
            // Keeps the pager off while pinching or while the zoomed image can pan sideways.
            boolean fitsWidth = (controller.getEdgeFlags(0, 0) & 3) == 3;
            getParent().requestDisallowInterceptTouchEvent(event.getPointerCount() > 1 || !fitsWidth);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public File getCachedDir() {
        return getContext().getCacheDir();
    }

    @Override
    public void requestRefresh() {
        postInvalidate();
    }

    @Override
    public void onImageLoadResult(TileViewApi api, boolean success, Rect imageRect) {
    }

    @Override
    public ImageConfig.ScaleType getDoubleTabScale() {
        return ImageConfig.ScaleType.CENTER_INSIDE;
    }

    @Override
    public void onOutOfMemory() {
    }
}
