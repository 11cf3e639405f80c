/*
 * Declares the callbacks a listener receives at each stage of a download. Each passes the affected
 * model, with a DownloadError for onError and a NetworkType for onStatusChanged. getCurrID reports
 * a string ID.
 */
package com.melrevan.update399.download.listener;

import com.melrevan.update399.download.DownloadError;
import com.melrevan.update399.download.DownloadModel;
import com.melrevan.update399.network.NetworkType;

/**
 * 下载管理监听器
 * 在各个生命周期接收下载事件
 */
public interface DownloadListener<T extends DownloadModel> {

    void onAdded(T downloadEvent);
    void onCompleted(T downloadEvent);
    void onError(T downloadEvent, DownloadError error);
    void onRemoved(T downloadEvent);
    void onStatusChanged(NetworkType newStatus, T downloadEvent);
    void onStarted(T downloadEvent);
    void onPaused(T downloadEvent);
    void onResumed(T downloadEvent);
    void onFailed(T downloadEvent);
    String getCurrID();
}
