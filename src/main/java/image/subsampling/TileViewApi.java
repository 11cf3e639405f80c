package image.subsampling;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.io.File;

/**
 * What a view asks of its tiled image renderer.
 */
public interface TileViewApi {

    /**
     * Scrolls the content by dx, dy and returns the edges reached: left(1), right(2), top(4), bottom(8).
     */
    int getEdgeFlags(int dx, int dy);

    void setViewSize(int width, int height);

    void setImage(Bitmap image, boolean recyclable);

    void setImageFile(File file, Bitmap.Config config);

    void release();

    void updateSampleSize();

    boolean draw(Canvas canvas, int cx, int cy);

    void zoomAt(float x, float y, float scale);

    void doubleTapZoom(int x, int y, boolean animate, long duration);

    boolean isNotReady();

    boolean containsPoint(int x, int y);
}
