/*
 * Keeps the download-related user settings in a lazily created singleton, cached in fields and
 * stored in the settings SharedPreferences file. load must run before any setter or
 * getDownloadTaskNum, because it creates the preferences and the shared editor they use. Each
 * setter writes with a synchronous commit and updates its cached field only when the commit
 * succeeds.
 */
package com.melrevan.update399.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import com.melrevan.update399.download.DownloadManager;

import java.util.List;

public class SettingsManager {
    private static SettingsManager instance;

    public static List<PackageInfo> installedPackages;

    private int downloadTaskNum; // 下载任务数
    private boolean autoDelApk;
    private boolean autoInstall; // 下载后自动安装
    private boolean onlyWifiDownload; // 仅WIFI下开放下载  true仅WIFI false 任何网络

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    private SettingsManager(){

    }

    public static SettingsManager getInstance(){
        if(instance == null){
            instance = new SettingsManager();
        }
        return instance;
    }
    public void load(Context context){
        preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        editor = preferences.edit();

        // Defaults apply when a key has never been saved: all three switches on and three download
        // tasks.
        autoInstall = preferences.getBoolean("auto_install",true);
        autoDelApk = preferences.getBoolean("auto_del_apk",true);
        onlyWifiDownload = preferences.getBoolean("only_wifi_download",true);
        downloadTaskNum = preferences.getInt("download_task_num",3);
    }
    public boolean isAutoDelApk() {
        return autoDelApk;
    }
    public boolean isAutoInstall() {
        return autoInstall;
    }

    public boolean isOnlyWifiDownload() {
        return onlyWifiDownload;
    }

    public boolean setAutoInstall(boolean autoInstall){
        editor.putBoolean("auto_install",autoInstall);
        // commit writes before returning and reports whether the write succeeded, which decides
        // whether the cached field changes.
        boolean b = editor.commit();
        if(b){
            this.autoInstall = autoInstall;
        }
        return b;
    }

    public boolean setOnlyWifiDownload(boolean onlyWifiDownload){
        editor.putBoolean("only_wifi_download",onlyWifiDownload);
        boolean b = editor.commit();
        if(b){
            this.onlyWifiDownload = onlyWifiDownload;
        }
        return b;
    }
    public boolean setDownloadTaskNum(int num) {
        editor.putInt("download_task_num",num);
        boolean b = editor.commit();
        // The new limit goes to DownloadManager whether or not the commit succeeded. The cached
        // field changes only at the next getDownloadTaskNum.
        DownloadManager.getInstance().setMaxConcurrent(num);
        return b;
    }

    public int getDownloadTaskNum(){
        // Re-reads preferences on each call instead of trusting the cached field.
        downloadTaskNum = preferences.getInt("download_task_num",3);
        return downloadTaskNum;
    }

    // 当apk安装成功是否删除包文件
    public boolean setAutoDelApk(boolean isAutoDel) {
        editor.putBoolean("auto_del_apk",isAutoDel);
        boolean b = editor.commit();
        if(b){
            this.autoDelApk = isAutoDel;
        }
        return b;
    }
}
