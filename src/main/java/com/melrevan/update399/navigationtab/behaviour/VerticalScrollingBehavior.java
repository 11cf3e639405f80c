/*
 * An abstract CoordinatorLayout behavior base for vertical scrolling; both constructors only
 * delegate, and the two-argument one lets a behavior be built from layout attributes.
 */
package com.melrevan.update399.navigationtab.behaviour;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class VerticalScrollingBehavior<V extends View> extends CoordinatorLayout.Behavior<V>{
    public VerticalScrollingBehavior() {
    }

    public VerticalScrollingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
