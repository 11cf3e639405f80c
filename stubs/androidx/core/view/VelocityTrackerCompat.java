// Stand-in for androidx.core.view.VelocityTrackerCompat (not served).
package androidx.core.view;

import android.view.VelocityTracker;

public final class VelocityTrackerCompat {
    public static float getXVelocity(VelocityTracker tracker, int pointerId) {
        return tracker.getXVelocity(pointerId);
    }
}
