package com.melrevan.update399.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

/**
 * Device and app facts read once at startup. The strings become request headers, so they are
 * never null ("" when unknown).
 */
public class DeviceInfo {
    public static int versionCode;
    public static String versionName = "";
    public static String deviceId = "";
    public static String macAddress = "";
    public static String sdkTag = "";
    public static String osVersion = "";

    public static void init(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = info.versionCode;
            versionName = orEmpty(info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        deviceId = orEmpty(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        WifiInfo wifiInfo = ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
        macAddress = orEmpty(wifiInfo == null ? null : wifiInfo.getMacAddress());
        sdkTag = PackageUtils.getGameChannel(context, "");
        osVersion = orEmpty(Build.VERSION.RELEASE);
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }
}
