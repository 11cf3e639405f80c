/*
 * Binds the two views of MineLiBaoClaimedFragment from its inflated root and releases them on
 * unbind. The constructor finds base_recyclerview and default_loading_view by id with
 * findRequiredViewAsType, which fails with the quoted field name if a view is absent or of the
 * wrong type.
 */
package com.melrevan.update399.main.Libao;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrevan.update399.R;
import com.melrevan.update399.view.DefaultLoadingView;

public class MineLiBaoClaimedFragment_ViewBinding implements Unbinder {
    private MineLiBaoClaimedFragment target;

    public MineLiBaoClaimedFragment_ViewBinding(MineLiBaoClaimedFragment mineLiBaoClaimedFragment, View root) {
        this.target = mineLiBaoClaimedFragment;
        mineLiBaoClaimedFragment.mRecyclerview = Utils.findRequiredViewAsType(root, R.id.base_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
        mineLiBaoClaimedFragment.mDefaultLoadingView = Utils.findRequiredViewAsType(root, R.id.default_loading_view, "field 'mDefaultLoadingView'", DefaultLoadingView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is cleared first, so a second unbind call
        // returns early instead of clearing the fields again.
        MineLiBaoClaimedFragment target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;
        target.mRecyclerview = null;
        target.mDefaultLoadingView = null;
    }
}
