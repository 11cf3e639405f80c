/*
 * Fills DetailGameLibaoFragment's recycler view and loading view from the inflated layout by id.
 * Each lookup throws if its id is missing or holds another view type.
 */
package com.melrevan.update399.main.gdetail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrevan.update399.R;
import com.melrevan.update399.view.DefaultLoadingView;

public class DetailGameLibaoFragment_ViewBinding implements Unbinder {
    public DetailGameLibaoFragment_ViewBinding(DetailGameLibaoFragment target, View view) {
        // The id is the same one DetailGameKaifuFragment_ViewBinding reads, so both fragments
        // depend on that shared layout.
        target.mRecyclerview = Utils.findRequiredViewAsType(view, R.id.id_stickynavlayout_innerscrollview, "field 'mRecyclerview'", RecyclerView.class);
        target.mDefaultLoadingView = Utils.findRequiredViewAsType(view, R.id.default_loading_view, "field 'mDefaultLoadingView'", DefaultLoadingView.class);
    }

    @Override
    public void unbind() {
    }
}
