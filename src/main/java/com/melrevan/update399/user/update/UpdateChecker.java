/*
 * Asks a server whether an app update exists and shows the result in a dialog. requestUpdateInfo
 * sends a GET with the SDK tag, version code and OS version taken from DeviceInfo when the checker
 * is built. It hands the parsed UpdateBean to the caller's UpdateCallback. The caller then passes
 * that bean to showUpdateDialog, which builds the dialog with the permission listener and options
 * given to the constructor. dismissUpdateDialog acts only on the dialog built by the most recent
 * showUpdateDialog call.
 */
package com.melrevan.update399.user.update;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.melrevan.update399.ApiUrls;
import com.melrevan.update399.bean.UpdateBean;
import com.melrevan.update399.network.HttpRequests;
import com.melrevan.update399.network.ResultCallback;
import com.melrevan.update399.util.PermissionHelper;
import com.melrevan.update399.util.DeviceInfo;

import java.util.HashMap;
import java.util.Map;

public class UpdateChecker {

    private Activity activity;
    private final String agent;
    private int versionCode;
    private UpdateDialogBase dialog;
    private UpdateOptions updateListener;
    private PermissionHelper.PermissionListener callback;

    public UpdateChecker(Activity activity, PermissionHelper.PermissionListener callback, UpdateOptions updateListener) {
        this.activity = activity;
        this.updateListener = updateListener;
        // The version code and SDK tag are copied once here, so later changes to DeviceInfo do not
        // reach requests from this checker.
        this.versionCode = DeviceInfo.versionCode;
        this.agent = DeviceInfo.sdkTag;
        this.callback = callback;

    }

    public void requestUpdateInfo(UpdateCallback updateCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("agent", agent);
        params.put("version_code", versionCode);
        params.put("version_system", DeviceInfo.osVersion);

        // The body is parsed into UpdateBean, and the callbacks below route the outcome to the
        // caller.
        HttpRequests.get(activity, ApiUrls.appupdate_au, params, new ResultCallback<UpdateBean>(activity, UpdateBean.class) {
            @Override
            public void onSuccess(UpdateBean updateBean, int requestId) {
                updateCallback.onUpdate(updateBean);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Only code 40004 reaches the caller, through last(); for any other failure code
                // the UpdateCallback is never called.
                switch (code) {
                    case 40004:
                        updateCallback.last();
                        break;
                }
            }

            @Override
            public void onBizFailure(int code, String msg) {
                // Business failures are treated the same way as transport failures: only 40004
                // calls last().
                switch (code) {
                    case 40004:
                        updateCallback.last();
                        break;
                }
            }
        });
    }


    public void showUpdateDialog(UpdateBean updateBean, Fragment fragmentLifeHolder) {
        UpdateDialog.UpdateDialogBuilder builder = new UpdateDialog.UpdateDialogBuilder(activity, callback, fragmentLifeHolder);
        builder.setUpdateBean(updateBean);
        builder.setOptions(updateListener);
        // Each call replaces the stored dialog, so dismissUpdateDialog reaches only the newest
        // one.
        dialog = builder.build();
        dialog.show();
    }

    public void dismissUpdateDialog() {
        // If showUpdateDialog has not run, nothing happens.
        if (dialog != null) {
            dialog.confirm();
        }
    }

}
