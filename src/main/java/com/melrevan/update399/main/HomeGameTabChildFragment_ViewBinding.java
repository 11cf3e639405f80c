/*
 * Binds a HomeGameTabChildFragment's list and loading-view fields to views found by id in its
 * inflated layout.
 */
package com.melrevan.update399.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrevan.update399.R;
import com.melrevan.update399.view.DefaultLoadingView;

/**
 * 首页child
 */

public class HomeGameTabChildFragment_ViewBinding implements Unbinder {

    public HomeGameTabChildFragment_ViewBinding(HomeGameTabChildFragment target, View source) {
        // The list comes from the inner scroll view id. A missing view, or one of another type,
        // makes the lookup throw instead of leaving the field null.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_innerscrollview, "field 'recyclerview'", RecyclerView.class);
        target.defaultLoadingView = Utils.findRequiredViewAsType(source, R.id.default_loading_view, "field 'defaultLoadingView'", DefaultLoadingView.class);
    }

    public void unbind() {
    }
}
