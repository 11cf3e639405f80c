/*
 * Declares a CoordinatorLayout behavior that adds nothing to its vertical-scrolling base.
 */
package com.melrevan.update399.navigationtab.behaviour;

import android.view.View;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public class BottomVerticalScrollBehavior<V extends View> extends VerticalScrollingBehavior<V> {

    static {
        new FastOutSlowInInterpolator();
    }
}
