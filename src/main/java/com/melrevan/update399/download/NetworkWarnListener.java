/*
 * Listener for every task that opens NetworkDownloadWarningDialog when a download meets the
 * WiFi-only check. DownloadManager dispatches NETWARN in that case and posts onStatusChanged,
 * which starts the dialog with the task id in the "taskID" extra.
 */
package com.melrevan.update399.download;

import android.content.Context;
import android.content.Intent;

import com.melrevan.update399.dialog.NetworkDownloadWarningDialog;
import com.melrevan.update399.download.listener.DownloadRouteListener;
import com.melrevan.update399.network.NetworkType;

/**
 * 非WiFi网络下载提示监听器
 */
public class NetworkWarnListener extends DownloadRouteListener {

    private Context context;

    public NetworkWarnListener(Context context) {
        this.context = context;
    }

    @Override
    public void onStatusChanged(NetworkType status, DownloadModel model) {
        super.onStatusChanged(status, model);
        Intent intent = new Intent(context, NetworkDownloadWarningDialog.class);
        intent.putExtra("taskID", model.getTaskID());
        context.startActivity(intent);
    }


    @Override
    public void handleChange(DownloadModel model) {

    }

    @Override
    public String getCurrID() {
        //监听所有下载
        return "All";
    }
}
