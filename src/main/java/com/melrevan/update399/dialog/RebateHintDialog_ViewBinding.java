/*
 * Binding class that ButterKnife uses for RebateHintDialog: it assigns the text view and the close
 * button to the dialog's fields and routes close clicks to onViewClicked.
 */
package com.melrevan.update399.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.melrevan.update399.R;

public class RebateHintDialog_ViewBinding implements Unbinder {


    public RebateHintDialog_ViewBinding(final RebateHintDialog target , View source) {

        // The required lookups throw if the id is missing from the layout, and the description
        // string names the field in that error.
        target.tvDialogRebateHint=butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_dialog_rebate_hint,"field 'tvDialogRebateHint'",TextView.class);
        View closeView = butterknife.internal.Utils.findRequiredView(source, R.id.btn_fragment_rebate_hint_close, "field 'btnFragmentRebateHintClose' and method 'onViewClicked'");
        target.btnFragmentRebateHintClose = butterknife.internal.Utils.castView(closeView, R.id.btn_fragment_rebate_hint_close, "field 'btnFragmentRebateHintClose'", Button.class);
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so repeated
        // taps dismiss only once.
        closeView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
