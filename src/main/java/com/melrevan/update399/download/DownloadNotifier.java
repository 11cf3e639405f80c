/*
 * Shows download progress in the status bar and reports finished downloads to the server. It
 * registers itself and a NetworkWarnListener with the DownloadManager singleton, and both answer
 * "All", so they receive events for every task. initNotification builds one Notification that is
 * reused for every task, with a notification id parsed from each task id. onStarted and onResumed
 * refresh a task's entry and handleChange cancels it. release removes both listeners and cancels
 * every notification.
 */
package com.melrevan.update399.download;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.melrevan.update399.ApiUrls;
import com.melrevan.update399.R;
import com.melrevan.update399.UserManager;
import com.melrevan.update399.download.listener.DownloadRouteListener;
import com.melrevan.update399.main.dlm.GameDownloadManagerActivity;
import com.melrevan.update399.network.HttpRequests;
import com.melrevan.update399.network.ResultCallback;
import com.melrevan.update399.util.CacheUtil;
import com.melrevan.update399.util.FormatUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 下载通知栏管理器
 */
public class DownloadNotifier extends DownloadRouteListener {
    private final NetworkWarnListener warnListener;
    private NotificationManager notificationManager;
    private RemoteViews remoteViews;
    private Notification notification;
    private Activity activity;

    /**
     * DownloadManager.init creates this object, so both listeners register with the manager being
     * initialised.
     */
    public DownloadNotifier(Activity activity) {
        this.activity = activity;
        initNotification(activity);
        warnListener = new NetworkWarnListener(activity);
        DownloadManager.getInstance().addListener(this);
        DownloadManager.getInstance().addListener(warnListener);
    }

    public void release() {
        DownloadManager.getInstance().removeListener(this);
        DownloadManager.getInstance().removeListener(warnListener);
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

    @Override
    public void onCompleted(DownloadModel model) {
        // Posts the game type, the game id and, when the user is logged in, the user id to
        // ApiUrls.game_ud; every response is ignored.
        super.onCompleted(model);
        Map<String, Object> params = new HashMap<>();
        params.put("game_type", model.getSrcType());
        params.put("game_id", model.getTaskID());
        if (UserManager.getInstance().isLoggedIn()) {
            params.put("uid", UserManager.getInstance().getUserInfo().getUid());
        }
        HttpRequests.post(activity, ApiUrls.game_ud, params, new ResultCallback<String>(activity, String.class) {

            @Override
            public void onSuccess(String object, int respCode) {

            }

            @Override
            public void onFailure(int errCode, String msg) {

            }

            @Override
            public void onBizFailure(int respCode, String msg) {
                //无需处理
            }
        });
    }

    @Override
    public void onStarted(DownloadModel model) {
        super.onStarted(model);
        updateNotification(model);
    }

    @Override
    public void onResumed(final DownloadModel model) {
        super.onResumed(model);
        updateNotification(model);
    }


    @Override
    public void handleChange(DownloadModel model) {
        // Cancels the task's entry, using the same id derivation as updateNotification so it
        // reaches the same notification.
        notificationManager.cancel(FormatUtils.parseNumber(model.getTaskID()));
    }


    /**
     * 更新通知栏
     *
     * @param model
     */
    public void updateNotification(DownloadModel model) {
        try {
            // The one RemoteViews is rebound and changed in place, so all tasks share one view
            // object that is updated before each notify.
            notification.contentView = remoteViews;
            if (model != null) {

                // Title and progress are set only for a non-null model. Example: a 50 MB file
                // (52,428,800 bytes) with 10 MB received gives a maximum of 51,200 and a progress
                // of 10,240, so the bar is at 20%.
                notification.contentView.setTextViewText(R.id.notification_title, model.getTitle());
                // The progress bar takes ints, so it is given KB, not bytes, which pass int's range
                // past 2 GB.
                notification.contentView.setProgressBar(R.id.notification_progress,
                        (int) (model.getLength() / 1024), (int) (model.getCurLength() / 1024), false);
            }
            notification.contentView.setTextViewText(R.id.notification_speed,
                    CacheUtil.formatSize(model.getSpeed()) + "/S");
            notification.contentView.setTextViewText(R.id.notification_ratio,
                    CacheUtil.formatSize(model.getCurLength()) + "/" +
                            CacheUtil.formatSize(model.getLength()));
            // Each task gets its own entry through the id parsed from its task id; any Throwable
            // is swallowed, so a failed update does not reach the listener dispatch.
            notificationManager.notify(FormatUtils.parseNumber(model.getTaskID()), notification);
        } catch (Throwable e) {
            // 错误不处理
        }
    }

    /**
     * 初始化通知栏
     *
     * @param activity
     */
    public void initNotification(Activity activity) {

        notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        remoteViews = new RemoteViews(activity.getPackageName(), R.layout.notification_layout);
        // Clears any notification left under id 399 before the new one is built.
        notificationManager.cancel(399);
        String channelId = "399client";
        // From Android O onward a notification must belong to a channel; low importance shows it
        // without sound.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(channelId, "游戏下载", NotificationManager.IMPORTANCE_LOW);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            notificationManager.createNotificationChannel(mChannel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(activity, channelId);
        // Tapping opens GameDownloadManagerActivity. FLAG_CANCEL_CURRENT replaces an earlier
        // intent with request code 1, and newer Android versions require FLAG_IMMUTABLE.
        PendingIntent pendingIntent = PendingIntent.getActivity(activity, 1,
                new Intent(activity, GameDownloadManagerActivity.class),
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setAutoCancel(true);
        builder.setSmallIcon(R.mipmap.logo_399);//状态栏图标
        builder.setTicker("正在下载");

        builder.setContentText("");
        builder.setContentTitle("");
        builder.setContentInfo("");
        builder.setDefaults(Notification.DEFAULT_LIGHTS);
        builder.setContent(remoteViews);
        builder.setContentIntent(pendingIntent);
        notification = builder.build();
        // FLAG_NO_CLEAR stops a swipe or clear-all from removing the notification, while
        // setAutoCancel still dismisses it on tap.
        notification.flags |= Notification.FLAG_NO_CLEAR;
    }

    @Override
    public String getCurrID() {
        //监听所有下载
        return "All";
    }
}
