/*
 * Handles the server reply to a gift claim started by LiBaoListBinder.claimGift. Both kinds of
 * failure only toast the server's tip. A non-null code is written into the gift bean, the listener
 * is told so the row can rebind, and a success dialog shows the code with a copy button wired
 * through CopyCodeListener. A null result shows a failure toast instead.
 */
package com.melrevan.update399.viewbinder;

import android.content.Context;

import com.hjq.toast.ToastUtils;
import com.melrevan.update399.bean.LiBaoBean;
import com.melrevan.update399.bean.LibaoCodeBean;
import com.melrevan.update399.dialog.DialogFactory;
import com.melrevan.update399.network.ResultCallback;

import java.lang.reflect.Type;

class GiftClaimCallback extends ResultCallback<LibaoCodeBean> {
    final LiBaoBean giftBean;

    final LiBaoListBinder.OnGiftClaimedListener listener;
    final Context claimContext;

    GiftClaimCallback(LiBaoListBinder binder, Context context, Type type, LiBaoBean giftBean, LiBaoListBinder.OnGiftClaimedListener listener, Context claimContext) {
        super(context, type);

        this.giftBean = giftBean;
        this.listener = listener;
        this.claimContext = claimContext;
    }

    @Override
    public void onBizFailure(int code, String tip) {
        ToastUtils.show(tip);
    }

    @Override
    public void onFailure(int code, String tip) {
        ToastUtils.show(tip);
    }

    @Override
    public void onSuccess(LibaoCodeBean codeBean, int code) {
        if (codeBean != null) {
            // The sequence must be set before onClaimed is called, because the listener in
            // LiBaoListBinder rebinds only when the bean's sequence is non-empty.
            giftBean.setSequence(codeBean.getLl_value());
            listener.onClaimed(giftBean);
            DialogFactory.createAlertDialog(
                    claimContext,
                    "领取成功",
                    "兑换码：" + codeBean.getLl_value() + "\n请尽快到游戏中兑换使用",
                    "复制",
                    new CopyCodeListener(this, codeBean)).show();
        }else{
            ToastUtils.show("领取失败");
        }
    }
}
