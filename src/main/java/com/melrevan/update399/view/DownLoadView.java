package com.melrevan.update399.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.melrevan.update399.R;
import com.melrevan.update399.bean.GameInfoBean;
import com.melrevan.update399.download.DownloadError;
import com.melrevan.update399.download.DownloadManager;
import com.melrevan.update399.download.DownloadModel;
import com.melrevan.update399.download.DownloadState;
import com.melrevan.update399.download.DownloadTask;
import com.melrevan.update399.download.listener.DownloadListener;
import com.melrevan.update399.network.NetworkType;
import com.melrevan.update399.util.PackageUtils;

import java.io.File;

/**
 * A game's download button. It shows what a tap does for the game (下载, 暂停, 继续, 重试, 安装,
 * 打开, 更新) from the game's task in the DownloadManager and the installed package, does it, and
 * listens to the game's task and to package installs and removals while attached.
 */
public class DownLoadView extends TextView implements DownloadListener, View.OnClickListener, PackageUtils.PackageListener {

    private GameInfoBean gameInfo;

    public DownLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.drawable.download_button_bg);
        setTextColor(0xFF333333);
        setOnClickListener(this);
    }

    public void setData(GameInfoBean gameInfo) {
        detachListener();
        this.gameInfo = gameInfo;
        if (isAttachedToWindow()) {
            attachListener();
        }
        refresh();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachListener();
        PackageUtils.getInstance().addListener(this);
        refresh();
    }

    @Override
    protected void onDetachedFromWindow() {
        detachListener();
        PackageUtils.getInstance().removeListener(this);
        super.onDetachedFromWindow();
    }

    private void attachListener() {
        DownloadTask task = gameInfo == null ? null : DownloadManager.getInstance().getTask(gameInfo.getId());
        if (task != null) {
            task.addListener(this);
        }
    }

    private void detachListener() {
        DownloadTask task = gameInfo == null ? null : DownloadManager.getInstance().getTask(gameInfo.getId());
        if (task != null) {
            task.removeListener(this);
        }
    }

    /** The installed version of the game, or -1 when it is not installed. */
    private long installedVersion() {
        return PackageUtils.getInstance().getInstalledVersion(getContext(), gameInfo.getApk_pkg());
    }

    private void refresh() {
        if (gameInfo != null) {
            setText(action(DownloadManager.getInstance().getModel(gameInfo.getId())));
        }
    }

    private String action(DownloadModel model) {
        if (model != null) {
            switch (model.getState()) {
                case ENQUEUE:
                    return "队列中";
                case START:
                case LOADING:
                    return "暂停";
                case PAUSE:
                case STANDBY:
                case NETWARN:
                    return "继续";
                case FAILURE:
                    return "重试";
            }
        }
        long installed = installedVersion();
        if (model != null && model.getState() == DownloadState.SUCCESS
                && new File(model.getFilePath()).exists() && model.getVersionCode() > installed) {
            return "安装";
        }
        if (installed >= 0) {
            return installed < gameInfo.getVersionCode() ? "更新" : "打开";
        }
        return "下载";
    }

    @Override
    public void onClick(View v) {
        if (gameInfo == null) {
            return;
        }
        DownloadManager manager = DownloadManager.getInstance();
        DownloadModel model = manager.getModel(gameInfo.getId());
        switch (action(model)) {
            case "队列中":
            case "暂停":
                manager.cancelTask(gameInfo.getId());
                break;
            case "继续":
            case "重试":
                manager.startDownload(model);
                break;
            case "安装":
                PackageUtils.getInstance().installApk(getContext(), model.getFilePath());
                break;
            case "打开":
                PackageUtils.getInstance().openApp(getContext(), gameInfo.getApk_pkg());
                break;
            default:
                // 下载 and 更新 fetch the game's current version.
                manager.startDownload(new DownloadModel(gameInfo));
                attachListener();
                break;
        }
        refresh();
    }

    private void onTaskChanged() {
        post(this::refresh);
    }

    @Override
    public void onAdded(DownloadModel downloadEvent) {
        onTaskChanged();
    }

    @Override
    public void onCompleted(DownloadModel downloadEvent) {
        onTaskChanged();
    }

    @Override
    public void onError(DownloadModel downloadEvent, DownloadError error) {
        onTaskChanged();
    }

    @Override
    public void onRemoved(DownloadModel downloadEvent) {
        onTaskChanged();
    }

    @Override
    public void onStatusChanged(NetworkType newStatus, DownloadModel downloadEvent) {
        onTaskChanged();
    }

    @Override
    public void onStarted(DownloadModel downloadEvent) {
        onTaskChanged();
    }

    @Override
    public void onPaused(DownloadModel downloadEvent) {
        onTaskChanged();
    }

    @Override
    public void onResumed(DownloadModel downloadEvent) {
        onTaskChanged();
    }

    @Override
    public void onFailed(DownloadModel downloadEvent) {
        onTaskChanged();
    }

    @Override
    public void onPackageInstalled(String packageName) {
        refresh();
    }

    @Override
    public void onPackageRemoved(String packageName) {
        refresh();
    }

    @Override
    public String getCurrID() {
        return gameInfo == null ? null : gameInfo.getId();
    }
}
