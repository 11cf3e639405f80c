/*
 * Downloads an update APK from the URL in an UpdateBean on the IntentService worker thread and
 * writes it to the public Downloads directory, or to app-private storage when external storage is
 * not mounted. onHandleIntent reads the extras, downloadApk picks the path and clears any old
 * file, and downloadFile streams the bytes and updates progress. While the download runs, a
 * preference keyed by version is set to false; it is set to true only after the whole body is
 * written. When the intent asks for notice, a progress notification is shown and the installer
 * opens on completion. The notification builder and manager are static, so all instances in the
 * process share them.
 */
package com.melrevan.update399.user.update;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.hjq.toast.ToastUtils;
import com.melrevan.update399.R;
import com.melrevan.update399.bean.UpdateBean;
import com.melrevan.update399.util.PrefsHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.net.URLConnection;

public class UpdateAppIntentService extends IntentService {
    /**
     * Static, so the channel is created and the builder built at most once per process, even
     * though IntentService instances come and go.
     */
    private static NotificationManager notificationManager;
    private static NotificationCompat.Builder notificationBuilder;
    private Notification notification;
    /**
     * Last percentage pushed to the notification, used to throttle updates.
     */
    private int progress;
    private boolean isNotice;
    private UpdateBean updateBean;
    private File apkFile = null;
    /**
     * Reset to 0 at the start of every downloadFile call, so the Range header and seek always
     * begin at byte 0.
     */
    private long downloadOffset = 0;
    private int totalSize = 0;
    private int downloadedSize = 0;
    /**
     * Placeholder only; onHandleIntent overwrites it with the "name" extra or a name built from
     * the version.
     */
    private String fileName = "399.apk";


    public UpdateAppIntentService() {
        super("UpdateAppIntentService");
    }

    /**
     * Posts or replaces the notification with id 0 showing the current progress. It does nothing
     * unless isNotice is set and relies on updateBean already being non-null for the title.
     */
    private void showNotification() {
        if (!isNotice) return;
        if (notificationBuilder == null) {
            notificationBuilder = new NotificationCompat.Builder(this, "399client");
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // On API 26 and above a notification is not shown without its channel, so "399client"
            // is registered here with low importance before the first notify.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel("399client",
                        "游戏下载", NotificationManager.IMPORTANCE_LOW);
                channel.enableLights(true);
                channel.setLightColor(Color.RED);
                notificationManager.createNotificationChannel(channel);
            }
        }
        try {
            NotificationCompat.Builder builder = notificationBuilder;
            builder.setAutoCancel(true);
            builder.setSmallIcon(R.mipmap.logo_399);
            builder.setContentText("已经下载：" + progress + "%");
            builder.setContentTitle("399游戏盒v" + updateBean.getVersionName());
            builder.setContentInfo("");
            builder.setDefaults(Notification.DEFAULT_LIGHTS);
            // This later call overrides the setAutoCancel(true) above, so the built notification
            // does not clear when tapped.
            builder.setAutoCancel(false);
            notification = builder.build();
            notificationManager.notify(0, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The directory choice here must match findLocalApk in UpdateView, or finished downloads will
     * not be found. Any existing file with the same name is deleted first so stale bytes cannot
     * remain past the new length. A download exception is only logged, which leaves the completion
     * flag false.
     */
    public void downloadApk() {
        File dir;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            if (!dir.exists()) {
                dir.mkdir();
            }
        } else {
            dir = getFilesDir();
        }
        apkFile = new File(dir.getPath(), fileName);
        if (apkFile.exists()) apkFile.delete();
        try {
            downloadFile(updateBean.getUrl());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the worker thread, one intent at a time. The intent needs a Parcelable "data" extra;
     * without it the method returns before anything is written. With no "name" extra and version
     * "2.1", the file becomes "399_2.1.apk".
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) return;
        updateBean = intent.getParcelableExtra("data");
        fileName = intent.getStringExtra("name");
        isNotice = intent.getBooleanExtra("isNotice", false);
        if (updateBean == null) return;
        if (TextUtils.isEmpty(fileName)) {
            fileName = "399_" + updateBean.getVersionName() + ".apk";
        }
        downloadApk();
    }

    /**
     * Marks this version as not downloaded before touching the network, so a partial file is never
     * taken as complete if the app dies mid-transfer. The connect timeout is 15 s and no read
     * timeout is set.
     */
    public void downloadFile(String url) throws IOException {
        PrefsHelper.getInstance(this).putBoolean(PrefsHelper.updateDownloadStateKey + updateBean.getVersionName(),false);
        downloadOffset = 0;
        progress = 0;
        URL fileurl = new URL(url);
        URLConnection conn = fileurl.openConnection();
        conn.setRequestProperty("Range", "bytes=" + downloadOffset + "-");
        conn.setConnectTimeout(15000);
        conn.connect();
        InputStream stream = conn.getInputStream();
        if (stream == null) {
            throw new RuntimeException("stream is null");
        } else {
            int contentLength = conn.getContentLength();
            // getContentLength() returns -1 when the server sends no length, which fails here with
            // a RuntimeException before any file is opened and leaves the flag false.
            if (contentLength > 0) {
                if (downloadOffset == 0) {
                    totalSize = contentLength;
                }
                downloadedSize = (int) downloadOffset;
                RandomAccessFile outputStream = new RandomAccessFile(apkFile, "rw");
                outputStream.seek(downloadOffset);
                byte[] buffer = new byte[1024];

                showNotification();
                while (true) {
                    int readCount = stream.read(buffer);
                    if (readCount == -1) {
                        break;
                    } else {
                        outputStream.write(buffer, 0, readCount);
                        downloadedSize += readCount;
                        // The 100L makes the multiply run in long, so large sizes cannot overflow
                        // int. With totalSize 50,000,000 and 1,600,000 bytes done, percent is 3;
                        // from progress 0 the gap of 3 exceeds 2, so the notification updates.
                        // Steps of 1 or 2 points are skipped.
                        int percent = (int) (downloadedSize * 100L / totalSize);
                        if (percent - progress > 2) {
                            progress = percent;
                            showNotification();
                        }
                    }
                }
                try {
                    outputStream.close();
                    stream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The manager is static and only exists once a notification has been shown, hence
                // the null check. Cancelling id 0 removes the progress notification.
                if (notificationManager != null){//下载成功取消
                    notificationManager.cancel(0);
                }
                // Only this line marks the version as complete, which is what lets
                // UpdateView.findLocalApk accept the file.
                PrefsHelper.getInstance(this).putBoolean(PrefsHelper.updateDownloadStateKey + updateBean.getVersionName(),true);
                // Silent downloads (isNotice false) just leave the finished APK on disk for a
                // later installOrDownload.
                if (isNotice) openApk(apkFile);
            } else {
                throw new RuntimeException("unable to know file size");
            }
        }
    }

    private void openApk(File file) {
        if (file != null && !file.exists()) {
            ToastUtils.show("文件不存在");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }
}
