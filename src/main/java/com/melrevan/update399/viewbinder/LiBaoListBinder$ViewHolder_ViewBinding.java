/*
 * Binds the eight view fields of LiBaoListBinder.ViewHolder to one item_libao_list row: the icon,
 * title, stock progress bar, remaining-count label and value, intro, claim button and row layout.
 * ButterKnife.bind in the holder's constructor finds this class through the holder's binary name
 * and calls this constructor; unbind undoes the binding.
 */
package com.melrevan.update399.viewbinder;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.melrevan.update399.R;
import com.melrevan.update399.view.CircleImageView;

public class LiBaoListBinder$ViewHolder_ViewBinding implements Unbinder {
    private LiBaoListBinder.ViewHolder target;

    public LiBaoListBinder$ViewHolder_ViewBinding(LiBaoListBinder.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        // Each lookup throws if the id is absent or the view's class does not match, and the
        // quoted field name appears in the error.
        viewHolder.ivLibaoIcon = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.iv_libao_icon, "field 'ivLibaoIcon'", CircleImageView.class);
        viewHolder.liBaoTitle = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.liBaoTitle, "field 'liBaoTitle'", TextView.class);
        viewHolder.itemLibaoProgress = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.item_libao_progress, "field 'itemLibaoProgress'", ProgressBar.class);
        viewHolder.tvLibaoResidueTitle = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.tv_libao_residue_title, "field 'tvLibaoResidueTitle'", TextView.class);
        viewHolder.tvLibaoResidue = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.tv_libao_residue, "field 'tvLibaoResidue'", TextView.class);
        viewHolder.tvLibaoIntro = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.tv_libao_intro, "field 'tvLibaoIntro'", TextView.class);
        viewHolder.btnLibaoGet = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.btn_libao_get, "field 'btnLibaoGet'", Button.class);
        viewHolder.relLibaoItem = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.rel_libao_item, "field 'relLibaoItem'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        LiBaoListBinder.ViewHolder target = this.target;
        // A repeated unbind returns here because the first call cleared target.
        if (target == null) {
            return;
        }
        // target is cleared before the fields, so the binding holds no reference to the holder
        // afterwards.
        this.target = null;
        target.ivLibaoIcon = null;
        target.liBaoTitle = null;
        target.itemLibaoProgress = null;
        target.tvLibaoResidueTitle = null;
        target.tvLibaoResidue = null;
        target.tvLibaoIntro = null;
        target.btnLibaoGet = null;
        target.relLibaoItem = null;
    }
}
