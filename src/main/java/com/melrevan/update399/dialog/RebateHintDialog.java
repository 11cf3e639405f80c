/*
 * Dialog showing a rebate amount; its views are bound with ButterKnife through
 * RebateHintDialog_ViewBinding, and the close button dismisses it.
 */
package com.melrevan.update399.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melrevan.update399.R;

public class RebateHintDialog extends BaseDialog {

    Button btnFragmentRebateHintClose;

    TextView tvDialogRebateHint;


    public RebateHintDialog(Context context, String price) {
        super(context);
        // Already assigned, because onConfigWindow ran the ButterKnife binding during the super
        // constructor.
        this.tvDialogRebateHint.setText(price);
    }

    @Override
    protected void bindViews(View view) {
    }

    @Override
    protected void onConfigWindow(WindowManager.LayoutParams params) {
        params.gravity = Gravity.CENTER;
        // Binds here because this hook runs after setContentView, while bindViews is left empty.
        ButterKnife.bind(this,getContentView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_rebate_hint;
    }

    public void onViewClicked() {
        this.dismiss();
    }
}
