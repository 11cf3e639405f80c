package image.subsampling;

import android.graphics.Rect;

import java.io.File;

/**
 * The view that hosts a TileImageController.
 */
public interface TileViewHost {

    File getCachedDir();

    void requestRefresh();

    void onImageLoadResult(TileViewApi api, boolean success, Rect imageRect);

    ImageConfig.ScaleType getDoubleTabScale();

    void onOutOfMemory();
}
