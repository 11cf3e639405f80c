/*
 * Confirmation dialog with a title, a message, a cancel button that only dismisses, and a commit
 * button whose text and listener come from the caller. Views are looked up in bindViews during the
 * base constructor, and the texts are applied afterwards in this class's constructor.
 */
package com.melrevan.update399.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.melrevan.update399.R;

/**
 * 创建确认尝试框
 * 支持标题和内容设置
 *
 */
public class ConfirmAlertDialog extends BaseDialog {

    private final View.OnClickListener commitListener;
    private final String title;
    private final String message;
    private final String commitText;
    /**
     * These view fields are non-final and have no initializers, so the references set by bindViews
     * during the super constructor are not reset when this class's own initialization runs.
     */
    private Button commitButton;
    private TextView titleView;
    private TextView messageView;

    public ConfirmAlertDialog(Context context, String title, String message,
                              String commitText, View.OnClickListener commitListener) {
        super(context);
        this.commitListener = commitListener;
        this.title = title;
        this.message = message;
        this.commitText = commitText;

        // Must follow the field assignments above, because the caller's strings were not yet
        // stored while bindViews ran.
        fillContent();
    }

    /**
     * 填充数据 title message 事件
     */
    private void fillContent() {
        commitButton.setText(commitText);
        commitButton.setOnClickListener(commitListener);

        messageView.setText(message);
        titleView.setText(title);
    }

    @Override
    protected void bindViews(View rootView) {
        rootView.findViewById(R.id.dialog_alert_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        commitButton = (Button) rootView.findViewById(R.id.dialog_alert_commit);
        titleView = (TextView) rootView.findViewById(R.id.dialog_alert_title);
        messageView = (TextView) rootView.findViewById(R.id.dialog_alert_message);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_alert;
    }

    @Override
    protected void onConfigWindow(WindowManager.LayoutParams params) {

    }
}
