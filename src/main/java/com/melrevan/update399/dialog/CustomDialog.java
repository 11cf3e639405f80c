/*
 * Builder-style dialog: the Builder collects a title, a message and up to two button texts with
 * DialogInterface listeners, and create() inflates a fixed layout into a new CustomDialog and
 * wires it up. A button whose text was never set is hidden, and one with text but no listener is
 * shown without a click handler.
 */
package com.melrevan.update399.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrevan.update399.R;

public class CustomDialog extends Dialog {
    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }


    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private android.content.DialogInterface.OnClickListener positiveListener;
        private android.content.DialogInterface.OnClickListener negativeListener;
        /**
         * Zero means unset, and create() then keeps the text color defined in the layout.
         */
        private int negativeTextColor;
        private int positiveTextColor;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }


        /**
         * 设置取消按钮文字
         **/

        public Builder setNegativeButton(String text,
                                         android.content.DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            //取消监听
            this.negativeListener = listener;

            return this;
        }


        /**
         * 设置提交按钮文字
         **/
        public Builder setPositiveButton(String text,
                                         android.content.DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            //监听
            this.positiveListener = listener;

            return this;
        }

        /**
         * Builds a new dialog on each call from the values stored so far, so calling it twice
         * gives two separate dialogs that share the same listeners.
         */
        public CustomDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // instantiate the dialog with the custom Theme
            final CustomDialog dialog = new CustomDialog(context, R.style.NormalDialog);

            View layout = inflater.inflate(
                    R.layout.custom1_dialog_layout, null);

            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            //提交

            TextView positiveButton = (TextView) layout.findViewById(R.id.custom1_delete_dialog_submit);

            // A null text hides the button entirely, while an empty string still shows it, blank.
            if (positiveText != null) {
                if (positiveTextColor != 0) {
                    positiveButton.setTextColor(positiveTextColor);
                }
                positiveButton.setText(positiveText);
                // Without a listener the button gets no click handler, so tapping it neither
                // notifies anyone nor dismisses.
                if (positiveListener != null) {
                    positiveButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Passes the dialog and BUTTON_POSITIVE to the caller's listener, then
                            // dismisses, so the listener does not need to close the dialog itself.
                            positiveListener.onClick(dialog,
                                    DialogInterface.BUTTON_POSITIVE);
                            //执行完成关闭对话框

                            dialog.dismiss();

                        }
                    });
                }

            } else {
                positiveButton.setVisibility(View.GONE);
            }

            //取消
            TextView negativeButton = (TextView) layout.findViewById(R.id.custom1_delete_dialog_cancel);

            // Follows the same rules as the positive button: null text hides it, a null listener
            // leaves it without a click handler, and a click reports BUTTON_NEGATIVE before
            // dismissing.
            if (negativeText != null) {
                if (negativeTextColor != 0) {
                    negativeButton.setTextColor(negativeTextColor);
                }
                negativeButton.setText(negativeText);
                if (negativeListener != null) {
                    negativeButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            negativeListener.onClick(dialog,
                                    DialogInterface.BUTTON_NEGATIVE);
                            //取消自己关闭
                            dialog.dismiss();

                        }
                    });
                }
            } else {
                negativeButton.setVisibility(View.GONE);
            }

            TextView dialogTitle = (TextView) layout.findViewById(R.id.custom1_delete_dialog_title);

            TextView dialogMsg = (TextView) layout.findViewById(R.id.custom1_delete_dialog_msg);

            // set the dialog title

            if (!TextUtils.isEmpty(title)) {
                // Reached only for a non-null, non-empty title; otherwise the view keeps whatever
                // text the layout defines.
                dialogTitle.setText(title);
            }

            if (!TextUtils.isEmpty(message)) {
                // The message follows the same rule: null or empty leaves the layout's text.
                dialogMsg.setText(message);

            }

            dialog.setContentView(layout);

            // Returned unshown, so the caller decides when to call show().
            return dialog;

        }

    }

}
