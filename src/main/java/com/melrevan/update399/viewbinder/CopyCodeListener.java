/*
 * Click handler for the copy button of the claim-success dialog. It copies the claimed code from
 * the bean to the clipboard, using the callback's claimContext, then shows a toast.
 */
package com.melrevan.update399.viewbinder;

import android.view.View;

import com.hjq.toast.ToastUtils;
import com.melrevan.update399.bean.LibaoCodeBean;
import com.melrevan.update399.util.DisplayUtils;

class CopyCodeListener implements View.OnClickListener {
    final GiftClaimCallback callback;
    final LibaoCodeBean codeBean;

    CopyCodeListener(GiftClaimCallback callback, LibaoCodeBean codeBean) {
        this.callback = callback;
        this.codeBean = codeBean;
    }

    @Override
    public void onClick(View view) {
        DisplayUtils.copyToClipboard(this.callback.claimContext, this.codeBean.getLl_value());
        ToastUtils.show("复制成功！");
    }
}
