/*
 * Fills the update fragment's list and loading view from its inflated root by id; a missing or
 * mistyped view throws, and unbind leaves both fields set.
 */
package com.melrevan.update399.main.dlm;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrevan.update399.R;
import com.melrevan.update399.view.DefaultLoadingView;

public class GameDownloadManagerUpdateFragment_ViewBinding implements Unbinder {
    public GameDownloadManagerUpdateFragment_ViewBinding(GameDownloadManagerUpdateFragment downloadUpdateFragment, View view) {
        downloadUpdateFragment.mRecyclerview = Utils.findRequiredViewAsType(view, R.id.base_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
        downloadUpdateFragment.defaultLoadingView = Utils.findRequiredViewAsType(view, R.id.default_loading_view, "field 'defaultLoadingView'", DefaultLoadingView.class);
    }

    @Override
    public void unbind() {
    }
}
