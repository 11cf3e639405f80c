/*
 * Finds the recycler view and loading view by id in the inflated root and assigns them to the
 * fragment's fields; findRequiredViewAsType fails if a view is missing or of another type.
 */
package com.melrevan.update399.main.kaifu;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrevan.update399.R;
import com.melrevan.update399.view.DefaultLoadingView;

public class HomeKaifuListFragment_ViewBinding implements Unbinder {
    public HomeKaifuListFragment_ViewBinding(HomeKaifuListFragment homeKaifuListFragment, View view) {
        homeKaifuListFragment.baseRecyclerview = Utils.findRequiredViewAsType(view, R.id.base_recyclerview, "field 'baseRecyclerview'", RecyclerView.class);
        homeKaifuListFragment.defaultLoadingView = Utils.findRequiredViewAsType(view, R.id.default_loading_view, "field 'defaultLoadingView'", DefaultLoadingView.class);
    }

    /**
     * Leaves both fields set, so the fragment keeps its view references after unbinding.
     */
    @Override
    public void unbind() {
    }
}
