/*
 * Shows an UpdateView in a full-width dialog pinned to the bottom of the screen. The back key
 * cannot dismiss it. UpdateDialogBuilder inflates the layout, passes the UpdateBean to the view
 * and wires its buttons. The update button starts a storage-permission check through
 * PermissionHelper, with the caller's listener receiving the result. Cancel starts a silent
 * download and closes the dialog; when the update is forced it also asks whether to give up.
 * confirm() is the step that actually installs or downloads.
 */
package com.melrevan.update399.user.update;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.melrevan.update399.R;
import com.melrevan.update399.bean.UpdateBean;
import com.melrevan.update399.dialog.CustomDialog;
import com.melrevan.update399.util.PermissionHelper;

public class UpdateDialog extends UpdateDialogBase {

    /**
     * Set by the builder; when it is null, confirm() only dismisses.
     */
    private UpdateView updateView;

    public UpdateDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setUpdateView(UpdateView updateView) {
        this.updateView = updateView;
    }

    /**
     * Installs the local APK if a complete one exists, otherwise starts a download with
     * notification, and then closes the dialog in either case.
     */
    @Override
    public void confirm() {//立即更新
        if (updateView != null) {
            updateView.installOrDownload();
        }
        dismiss();
    }

    /**
     * The Activity must be non-null, and setUpdateBean must be called before build(), because
     * build() passes the bean straight to UpdateView.setData, which dereferences it.
     */
    public static class UpdateDialogBuilder {
        private UpdateBean updateBean;
        private PermissionHelper.PermissionListener callback;
        private Activity activity;
        private Fragment fragment;
        private UpdateView updateView;
        private CustomDialog messageDialog;

        public UpdateDialogBuilder(Activity context, PermissionHelper.PermissionListener callback, Fragment fragment) {
            this.activity = context;
            this.fragment = fragment;
            this.callback = callback;
        }

        public UpdateDialogBuilder setUpdateBean(UpdateBean bean) {
            this.updateBean = bean;
            return this;
        }

        /**
         * The argument is ignored; the call only returns the builder for chaining.
         */
        public UpdateDialogBuilder setOptions(UpdateOptions options) {
            return this;
        }

        /**
         * The window is given gravity, padding and full width before content is added. The
         * inflated layout must contain an UpdateView with id custom_updateDialog_update, or the
         * setData call below fails on null.
         */
        public UpdateDialog build() {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            final UpdateDialog dialog = new UpdateDialog(activity, R.style.shareDialog);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            View dialogView = inflater.inflate(R.layout.custom_update_dialog_layout2, null);
            dialog.addContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Touching outside does not close it; together with the key listener below, only the
            // view's buttons or confirm() dismiss the dialog.
            dialog.setCanceledOnTouchOutside(false);
            updateView = dialogView.findViewById(R.id.custom_updateDialog_update);
            dialog.setUpdateView(updateView);
            updateView.setData(updateBean);
            updateView.setUpdateViewListener(new UpdateView.UpdateViewListener() {
                @Override
                public void onUpdateClick() {//立即更新
                    // When a Fragment was given, the check goes through the fragment, so the
                    // permission result is delivered there instead of to the Activity. Both paths
                    // use request code 1.
                    if (fragment != null) {
                        PermissionHelper.checkPermission(activity, fragment, 1, callback, true);
                    } else {
                        PermissionHelper.checkPermission(activity, 1, callback, true);
                    }
                }

                @Override
                public void cancel() {
                    // Runs before dismiss. autoDownload starts a background download only on WiFi
                    // and only when no complete local APK exists.
                    updateView.autoDownload();
                    dialog.dismiss();
                    // A force value of 1 shows a prompt over the now-dismissed dialog. UpdateView
                    // disables cancel when force is 0, so this listener only fires for non-zero
                    // values.
                    if (updateBean.getForce() == 1) {//确认是否放弃此次更新
                        showDiscardDialog(dialog);

                    }
                }

                @Override
                public void onInstalled() {//启动安装界面

                }
            });

            // Returns true for every key, not only back, so no key event reaches the dialog's
            // default handling and back never closes it. The empty ACTION_UP branch has no effect.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                        }
                    }   //拦截返回键不让弹窗消失
                    return true;    //拦截事件
                }
            });

            /* 将自定义的布局文件设置给dialog */
            dialog.setContentView(dialogView);
            return dialog;
        }

        /**
         * The "放弃" handler does nothing itself, so the update dialog stays dismissed. "取消" calls
         * show() on the same dialog again, with its listeners intact.
         */
        private void showDiscardDialog(UpdateDialog updateDialog) {
            CustomDialog.Builder builder = new CustomDialog.Builder(activity);
            builder.setTitle("提示");
            builder.setMessage("放弃此次更新？");
            builder.setPositiveButton("放弃",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });

            builder.setNegativeButton("取消",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            updateDialog.show();
                        }
                    });
            // Kept in a field, so the builder holds the last prompt it created.
            messageDialog = builder.create();
            messageDialog.show();
        }
    }
}
