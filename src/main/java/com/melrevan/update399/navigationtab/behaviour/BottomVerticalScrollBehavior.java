package com.melrevan.update399.navigationtab.behaviour;

import android.view.View;

import b.h.a.a.b_2;

public class BottomVerticalScrollBehavior<V extends View> extends VerticalScrollingBehavior<V> {

    static {
        // Runs once when the class is first initialized; the created instance is not kept.
        new b_2();
    }
}
