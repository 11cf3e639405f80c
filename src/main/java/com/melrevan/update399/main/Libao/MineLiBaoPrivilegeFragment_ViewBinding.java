/*
 * Binds the two views of MineLiBaoPrivilegeFragment from its inflated root and releases them on
 * unbind. The constructor finds base_recyclerview and default_loading_view by id with
 * findRequiredViewAsType, which fails with the quoted field name if a view is missing or of
 * another type.
 */
package com.melrevan.update399.main.Libao;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrevan.update399.R;
import com.melrevan.update399.view.DefaultLoadingView;

public class MineLiBaoPrivilegeFragment_ViewBinding implements Unbinder {
    private MineLiBaoPrivilegeFragment target;

    public MineLiBaoPrivilegeFragment_ViewBinding(MineLiBaoPrivilegeFragment mineLiBaoPrivilegeFragment, View root) {
        this.target = mineLiBaoPrivilegeFragment;
        mineLiBaoPrivilegeFragment.mRecyclerview = Utils.findRequiredViewAsType(root, R.id.base_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
        mineLiBaoPrivilegeFragment.mDefaultLoadingView = Utils.findRequiredViewAsType(root, R.id.default_loading_view, "field 'mDefaultLoadingView'", DefaultLoadingView.class);
    }

    @Override
    public void unbind() {
        // Taking the target into a local and clearing the field first makes repeat unbind calls
        // return early rather than touch the fragment again.
        MineLiBaoPrivilegeFragment target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;
        target.mRecyclerview = null;
        target.mDefaultLoadingView = null;
    }
}
