package com.melrevan.update399.download.listener;

import com.melrevan.update399.download.DownloadError;
import com.melrevan.update399.download.DownloadModel;
import com.melrevan.update399.network.NetworkType;

/**
 * 简化DownloadListener 提供更聚合的回调方式 在onError、onPaused、onCompleted、onRemoved回调中会调用handleChange方法
 */
public abstract class DownloadRouteListener implements DownloadListener {
    @Override
    public void onAdded(DownloadModel downloadEvent) {
    }

    /**
     * Errors route to handleChange, so an error and a state change reach the subclass through the
     * same method with no DownloadError.
     */
    @Override
    public void onError(DownloadModel downloadEvent, DownloadError error) {
        handleChange(downloadEvent);
    }

    @Override
    public void onRemoved(DownloadModel downloadEvent) {
        handleChange(downloadEvent);
    }

    @Override
    public void onStatusChanged(NetworkType newStatus, DownloadModel downloadEvent) {
    }

    @Override
    public void onStarted(DownloadModel downloadEvent) {
    }

    /**
     * Started, resumed, failed, added and network changes do not reach handleChange; override them
     * directly if they are needed.
     */
    @Override
    public void onPaused(DownloadModel downloadEvent) {
        handleChange(downloadEvent);
    }
    @Override
    public void onFailed(DownloadModel downloadEvent) {
    }
    @Override
    public void onCompleted(DownloadModel downloadEvent) {
        handleChange(downloadEvent);
    }

    @Override
    public void onResumed(DownloadModel downloadEvent) {
    }

    /**
     * Called from onError, onPaused, onCompleted and onRemoved with the model from that event.
     */
    public abstract void handleChange(DownloadModel downloadEvent);

}
