/*
 * Fills DetailGameKaifuFragment's recycler view and loading view from the inflated layout by id.
 * Each lookup throws if its id is missing or holds another view type.
 */
package com.melrevan.update399.main.gdetail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrevan.update399.R;
import com.melrevan.update399.view.DefaultLoadingView;

public class DetailGameKaifuFragment_ViewBinding implements Unbinder {
    public DetailGameKaifuFragment_ViewBinding(DetailGameKaifuFragment target, View view) {
        // The list is read from id_stickynavlayout_innerscrollview, the id that the intro binding
        // reads as a ScrollView.
        target.baseRecyclerview = Utils.findRequiredViewAsType(view, R.id.id_stickynavlayout_innerscrollview, "field 'baseRecyclerview'", RecyclerView.class);
        target.defaultLoadingView = Utils.findRequiredViewAsType(view, R.id.default_loading_view, "field 'defaultLoadingView'", DefaultLoadingView.class);
    }

    @Override
    public void unbind() {
    }
}
