/*
 * A view that shows an update's title, HTML notes and update and cancel buttons, and decides
 * whether to install a downloaded APK or start UpdateAppIntentService. setData must run first: it
 * stores the bean, builds the APK file name from the version and an MD5 prefix of the URL, and
 * sets the button states. findLocalApk accepts a file only when the service's per-version
 * completion flag is true and the file exists and passes PackageUtils.isPackageArchive. Button
 * clicks are passed to an UpdateViewListener set by the host.
 */
package com.melrevan.update399.user.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.hjq.toast.ToastUtils;
import com.melrevan.update399.R;
import com.melrevan.update399.bean.UpdateBean;
import com.melrevan.update399.network.NetworkMonitor;
import com.melrevan.update399.network.NetworkType;
import com.melrevan.update399.util.PackageUtils;
import com.melrevan.update399.util.PrefsHelper;
import com.melrevan.update399.util.SignUtils;

import java.io.File;

public class UpdateView extends FrameLayout {
    /**
     * Null until setData; findLocalApk, installOrDownload and autoDownload all dereference it.
     */
    private UpdateBean updateBean;
    private TextView titleView, descView, cancelView, updateView;
    private Context context;

    private File apkFile = null;
    /**
     * Default name, replaced in setData whenever the version name is non-empty. The same name is
     * passed to the service so both sides point at one file.
     */
    private String apkFileName = "399.apk";

    private UpdateViewListener listener;

    public UpdateView(@NonNull Context context) {
        this(context, null);
    }

    public UpdateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All three constructors end here, so the child layout is inflated however the view is
     * created, from code or from XML.
     */
    public UpdateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * Inflating with this as root attaches update_view_layout2 directly inside this FrameLayout.
     * Clicks made before a listener is set are ignored.
     */
    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.update_view_layout2, this);
        titleView = view.findViewById(R.id.update_view_text_title);
        descView = view.findViewById(R.id.update_view_text_desc);
        cancelView = view.findViewById(R.id.update_view_text_cancel);
        updateView = view.findViewById(R.id.update_view_text_update);
        updateView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onUpdateClick();
                }
            }
        });

        cancelView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.cancel();
                }
            }
        });
    }


    /**
     * Looks up the APK each time it is called instead of reusing an earlier result, so a download
     * that finished after setData is still picked up.
     */
    public void installOrDownload() {
        apkFile = findLocalApk(apkFileName);
        if(apkFile != null){//本地已有安装包，直接启动安装
            installApk(apkFile);
        }else {
            startDownloadService(updateBean, true);//本地没有安装包，开启下载并显示通知栏进度
        }
    }

    /**
     * Besides filling the texts, this fixes apkFileName, which later lookups and downloads depend
     * on, so it must run before installOrDownload or autoDownload.
     */
    public void setData(UpdateBean bean) {
        this.updateBean = bean;
        titleView.setText("发现新版本 V" + bean.getVersionName());
        if (TextUtils.isEmpty(bean.getUpdateInfo())) {
            descView.setText("");
        } else {
            descView.setText(Html.fromHtml(bean.getUpdateInfo()));
        }

        // Version "1.2" with a URL digest starting "abcdef" gives "399_1.2_abcdef.apk". A changed
        // URL for the same version therefore gives a new file name, so an old file is not found.
        // If the digest is empty or 6 characters or fewer, the prefix is empty, giving
        // "399_1.2_.apk".
        if (!TextUtils.isEmpty(bean.getVersionName())) {
            // 截取下载地址摘要的前6位，如果前缀不同则文件名不同
            String md5 = SignUtils.md5(bean.getUrl());
            String md5Prefix = "";
            if (!TextUtils.isEmpty(md5) && md5.length() > 6) {
                md5Prefix = md5.substring(0, 6);
            }
            apkFileName = "399_" + bean.getVersionName() + "_" + md5Prefix + ".apk";
        }
        // Force 0 greys out and disables cancel, so the user can only update. Any other value
        // enables it.
        if (bean.getForce() == 0) {
            cancelView.setTextColor(getResources().getColor(R.color.text_color_ffcccc));
            cancelView.setEnabled(false);
        } else {
            cancelView.setTextColor(getResources().getColor(R.color.text_color_ff6666));
            cancelView.setEnabled(true);
        }

        //如果已经下载好了文件，根据网络状态切换更新按钮的文字
        if(findLocalApk(apkFileName) != null){
            // A ready local APK on a non-WiFi, connected network gets the "免流量更新" label, showing
            // that installing needs no mobile data. All other cases read "立即更新".
            if(NetworkMonitor.networkType != NetworkType.WIFI
                    && NetworkMonitor.networkType != NetworkType.NONE){
                updateView.setText("免流量更新");
            }else {
                updateView.setText("立即更新");
            }
        }else {
            updateView.setText("立即更新");
        }
    }

    public interface UpdateViewListener {
        void onUpdateClick();

        void cancel();

        void onInstalled();
    }

    public void setUpdateViewListener(UpdateViewListener listener) {
        this.listener = listener;
    }


    /**
     * 通过文件名寻找本地是否已存在更新文件
     *
     * @param fileName 文件名
     * @return 返回文件对象，不存在为null
     */
    private File findLocalApk(String fileName) {
        // The flag is written by UpdateAppIntentService: false when a download starts, true when
        // it completes. It is keyed by version only, so it does not tell apart files whose names
        // differ by URL prefix.
        boolean has = PrefsHelper.getInstance(context).getBoolean(PrefsHelper.updateDownloadStateKey + updateBean.getVersionName());
        if(!has){
            return null;
        }
        File dir;
        // Must choose the same directory as UpdateAppIntentService.downloadApk; if they differ,
        // finished downloads are never found.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        } else {
            dir = context.getFilesDir();
        }

         File file  = new File(dir.getPath(), fileName);
        if (!file.exists() || file.getTotalSpace() <= 0 || !PackageUtils.isPackageArchive(context, file.getAbsolutePath())) {
            return null;
        }
        return file;
    }

    /**
     * 安装
     *
     * @param file 文件对象
     */
    private void installApk(File file) {
        if (file != null && !file.exists()) {
            ToastUtils.show("文件不存在");
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri apkUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            context.startActivity(intent);
        }
        // onInstalled fires even when the toast path was taken because the file was missing.
        if (listener != null) {
            listener.onInstalled();
        }
    }

    /**
     * 启动更新服务
     *
     * @param bean     更新对象
     * @param isNotice 是否展示通知栏进度
     */
    private void startDownloadService(UpdateBean bean, boolean isNotice) {
        // While any download is running, a new request is dropped. A user-started download with
        // notice is therefore ignored if a silent one is already under way.
        if (PackageUtils.isServiceRunning(context, UpdateAppIntentService.class.getName()))
            return;
        Intent intent = new Intent(context, UpdateAppIntentService.class);
        intent.putExtra("data", bean);
        // apkFileName goes in as "name", so the service writes exactly the file findLocalApk will
        // later look for.
        intent.putExtra("name", apkFileName);
        intent.putExtra("isNotice", isNotice);
        context.startService(intent);
    }

    /**
     * 静默下载
     */
    public void autoDownload() {//WIFI下且本地没有安装包时，开启静默下载
        // Only acts on WiFi and when no complete APK exists. It starts the service without notice,
        // so finishing does not open the installer.
        if (NetworkMonitor.networkType == NetworkType.WIFI) {
            File file = findLocalApk(apkFileName);
            if (file == null) {
                startDownloadService(updateBean, false);
            }
        }
    }

}
