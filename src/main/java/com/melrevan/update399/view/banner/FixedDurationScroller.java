/*
 * A Scroller whose scrolls always last 800 ms: both startScroll overloads ignore any requested
 * duration and pass the fixed one to the parent.
 */
package com.melrevan.update399.view.banner;

import android.content.Context;
import android.widget.Scroller;

public class FixedDurationScroller extends Scroller {
    private int duration = 800;

    public FixedDurationScroller(Context context) {
        super(context);
    }
    @Override
    public void startScroll(int startX, int startY,
                            int dx, int dy, int duration) {
        // this.duration names the field, so the caller's duration argument is discarded.
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }
}
