/*
 * Fills the fragment's list and loading view from its inflated root by id; a missing or mistyped
 * view throws, and unbind leaves both fields set.
 */
package com.melrevan.update399.main.dlm;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrevan.update399.R;
import com.melrevan.update399.view.DefaultLoadingView;

public class GameDownloadManagerTaskFragment_ViewBinding implements Unbinder {
    public GameDownloadManagerTaskFragment_ViewBinding(GameDownloadManagerTaskFragment downloadTaskFragment, View view) {
        downloadTaskFragment.mRecyclerview = Utils.findRequiredViewAsType(view, R.id.base_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
        downloadTaskFragment.defaultLoadingView = Utils.findRequiredViewAsType(view, R.id.default_loading_view, "field 'defaultLoadingView'", DefaultLoadingView.class);
    }

    @Override
    public void unbind() {
    }
}
