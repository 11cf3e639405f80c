// Stand-in for androidx.core.view.MotionEventCompat (not served).
package androidx.core.view;

import android.view.MotionEvent;

public final class MotionEventCompat {
    public static int getPointerId(MotionEvent event, int pointerIndex) {
        return event.getPointerId(pointerIndex);
    }
}
