/*
 * Gives every DownloadListener callback an empty body so subclasses override only the events they
 * need. Because it implements the raw interface, its methods take a plain DownloadModel.
 */
package com.melrevan.update399.download.listener;

import com.melrevan.update399.download.DownloadError;
import com.melrevan.update399.download.DownloadModel;
import com.melrevan.update399.network.NetworkType;

/**
 * 空实现Adapter
 */
public abstract class DownloadListenerAdapter implements DownloadListener {
    @Override
    public void onAdded(DownloadModel downloadEvent) {
    }

    @Override
    public void onCompleted(DownloadModel downloadEvent) {
    }

    @Override
    public void onError(DownloadModel downloadEvent, DownloadError error) {
    }

    @Override
    public void onRemoved(DownloadModel downloadEvent) {
    }

    @Override
    public void onStatusChanged(NetworkType newStatus, DownloadModel downloadEvent) {
    }

    @Override
    public void onStarted(DownloadModel downloadEvent) {
    }

    @Override
    public void onPaused(DownloadModel downloadEvent) {
    }

    @Override
    public void onResumed(DownloadModel downloadEvent) {
    }

    @Override
    public void onFailed(DownloadModel downloadEvent) {
    }

    @Override
    public String getCurrID() {
        // Returns the fixed string All unless a subclass overrides it. What callers do with the
        // value is decided outside this class.
        return "All";
    }
}
