package com.melrevan.update399;

import android.content.Context;
import android.os.Environment;

import com.activeandroid.app.Application;
import com.hjq.toast.ToastUtils;
import com.hjq.toast.style.ToastBlackStyle;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.melrevan.update399.network2.NetworkMonitor;
import com.melrevan.update399.util.SettingsManager;
import com.melrevan.update399.util2.DeviceInfo;

public class _399Application extends Application {

    public  static  String imageTempPath = "/399/imagetamp/";
    public static String shareImagePath = "/399/shareimg/";
    public static String downloadPath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/399/download/";
    public static String externalRootPath =Environment.getExternalStorageDirectory().getAbsolutePath();
    public static String audioTempPath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/399/Audiotem/";

    static {
        String ossRecordPath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/399/oss_record/";
    }


    private void initUmeng(){
        UMConfigure.init(this, 1 ,  null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
        UMConfigure.setLogEnabled(false);
    }
    private void initServerUrls(){

        ApiConfig.initUrls();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initServerUrls();
        NetworkMonitor.getInstance().init(this);
        SettingsManager.getInstance().init(this);
        initUmeng();
        DeviceInfo.init(this);


        ToastUtils.init(this, new ToastBlackStyle(this));
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

    }

}
