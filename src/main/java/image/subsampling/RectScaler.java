package image.subsampling;

import android.graphics.Rect;
import android.graphics.RectF;

public class RectScaler {

    /**
     * Scales the rect's origin and size by ratio.
     */
    public static RectF scale(Rect rect, float ratio) {
        return new RectF(rect.left * ratio, rect.top * ratio,
                rect.left * ratio + rect.width() * ratio, rect.top * ratio + rect.height() * ratio);
    }
}
