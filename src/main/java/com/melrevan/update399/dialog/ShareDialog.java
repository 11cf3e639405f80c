/*
 * Bottom-sheet share menu with four targets and a cancel button, where each target reports a fixed
 * index to the caller's ShareItemListener. It uses its own style and replaces the base window's
 * width and gravity.
 */
package com.melrevan.update399.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.melrevan.update399.R;

public class ShareDialog extends BaseDialog {
    private ShareItemListener shareListener;

    public ShareDialog(Context context, ShareItemListener listener) {
        //样式
        //style.xm 中
        super(context, R.style.shareDialog);
        // Set after the super constructor binds the click handlers; the handlers read the field
        // only on click and check it for null.
        this.shareListener = listener;
    }

    @Override
    protected void onConfigWindow(WindowManager.LayoutParams params) {
        // Runs after the base class set a centered 260dp width, so these values replace it.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
    }

    /**
     * 加载view
     */
    @Override
    protected void bindViews(View view) {
        View qq = this.findViewById(R.id.subject_share_qq);
        View wechat = this.findViewById(R.id.subject_share_wx);
        View zone = this.findViewById(R.id.subject_share_wx_zone);
        View copy = this.findViewById(R.id.subject_copy_url);

        //取消
        View cancel = this.findViewById(R.id.btn_cancel_share);

        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareListener != null) {
                    // The subject_share_qq view reports index 0, and unlike the other three
                    // targets this handler does not dismiss the dialog.
                    shareListener.onItemClick(v, 0);
                }
            }
        });

        wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareListener != null) {
                    // Indices 1, 2 and 3 go to the subject_share_wx, subject_share_wx_zone and
                    // subject_copy_url views, and each of those then dismisses whether or not a
                    // listener is set.
                    shareListener.onItemClick(v, 1);
                }
                dismiss();
            }
        });

        zone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareListener != null) {
                    shareListener.onItemClick(v, 2);
                }
                dismiss();
            }
        });

        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareListener != null) {
                    shareListener.onItemClick(v, 3);
                }
                dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        //分享按钮
        return R.layout.dialog_share_bottom_menu;
    }

    public interface ShareItemListener {
        /**
         * id is the fixed index for the tapped target, from 0 to 3.
         */
        void onItemClick(View view, int id);
    }
}
