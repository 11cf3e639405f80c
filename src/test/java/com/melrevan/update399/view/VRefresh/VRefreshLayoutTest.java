package com.melrevan.update399.view.VRefresh;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class VRefreshLayoutTest {

    private int refreshes;

    private VRefreshLayout layout() {
        VRefreshLayout layout = new VRefreshLayout(RuntimeEnvironment.getApplication(), null);
        layout.addView(new View(RuntimeEnvironment.getApplication()));
        layout.onFinishInflate();
        layout.addOnRefreshListener(() -> refreshes++);
        layout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 480, 800);
        return layout;
    }

    private void pull(VRefreshLayout layout, float distance) {
        long t = SystemClock.uptimeMillis();
        float density = layout.getResources().getDisplayMetrics().density;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 100 + 20 * density, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 100 + (20 + distance) * density, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 100 + (20 + distance) * density, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void onlyAPullPastThePullOffsetRefreshes() {
        VRefreshLayout layout = layout();
        // The content follows at half the finger's distance: 100dp of finger is 50dp, short of 80dp.
        pull(layout, 100);
        assertEquals(0, refreshes);

        pull(layout, 200);
        assertEquals(1, refreshes);
        // While it refreshes, a further pull starts nothing.
        pull(layout, 200);
        assertEquals(1, refreshes);

        layout.setRefreshing(false);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        pull(layout, 200);
        assertEquals(2, refreshes);
    }
}
