/*
 * Starts the app process. Static fields build storage paths under the external storage root when
 * the class loads, and onCreate does the one-time setup. ApiConfig's URLs are set before the
 * network monitor, saved settings, Umeng analytics, device info and the toast style are
 * initialised, so later code sees the chosen URLs.
 */
package com.melrevan.update399;

import android.content.Context;
import android.os.Environment;

import com.activeandroid.app.Application;
import com.hjq.toast.ToastUtils;
import com.hjq.toast.style.ToastBlackStyle;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.melrevan.update399.network.NetworkMonitor;
import com.melrevan.update399.util.SettingsManager;
import com.melrevan.update399.util.DeviceInfo;

public class _399Application extends Application {

    public static String appDirPath = "/399/";
    /**
     * These paths are computed once at class load from the external storage root and are not
     * recomputed afterwards.
     */
    public  static  String cacheDir = Environment.getExternalStorageDirectory().getAbsolutePath()+"/399/imagetamp/";
    public static String shareImagePath = "/399/shareimg/";
    public static String downloadDir = Environment.getExternalStorageDirectory().getAbsolutePath()+"/399/download/";
    public static String externalRootPath =Environment.getExternalStorageDirectory().getAbsolutePath();
    // the app dir, whose own files only (not its subdirectories) the cache cleaning removes
    public static String appDir = externalRootPath + appDirPath;
    public static String extraCacheDir = Environment.getExternalStorageDirectory().getAbsolutePath()+"/399/Audiotem/";

    static {
        String ossRecordPath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/399/oss_record/";
    }


    private void initUmeng(){
        UMConfigure.init(this, 1 ,  null);
        // In manual mode Umeng records page views only from the app's own explicit page calls, not
        // from activity lifecycle events.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
        UMConfigure.setLogEnabled(false);
    }
    private void initServerUrls(){

        ApiConfig.initUrls();
    }

    @Override
    public void onCreate() {
        // super.onCreate runs first so the base Application's own setup finishes before the app's
        // initialisers.
        super.onCreate();
        initServerUrls();
        NetworkMonitor.getInstance().init(this);
        SettingsManager.getInstance().load(this);
        initUmeng();
        DeviceInfo.init(this);


        ToastUtils.init(this, new ToastBlackStyle(this));
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

    }

}
