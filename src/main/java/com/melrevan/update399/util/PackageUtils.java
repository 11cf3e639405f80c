package com.melrevan.update399.util;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.hjq.toast.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Installed-package queries, install/uninstall, the app's channel and the listeners told of
 * package installs and removals.
 */
public class PackageUtils {
    public interface PackageListener {
        void onPackageInstalled(String packageName);

        void onPackageRemoved(String packageName);
    }

    private static PackageUtils instance;
    private final List<PackageListener> listeners = new ArrayList<>();

    public static synchronized PackageUtils getInstance() {
        if (instance == null) {
            instance = new PackageUtils();
        }
        return instance;
    }

    public void addListener(PackageListener listener) {
        listeners.add(listener);
    }

    public void removeListener(PackageListener listener) {
        listeners.remove(listener);
    }

    public void notifyListeners(String packageName, boolean installed) {
        for (PackageListener listener : new ArrayList<>(listeners)) {
            if (installed) {
                listener.onPackageInstalled(packageName);
            } else {
                listener.onPackageRemoved(packageName);
            }
        }
    }

    public boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The installed version code of the package, or -1 when it isn't installed. */
    public long getInstalledVersion(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    public void installApk(Context context, String apkPath) {
        File file = new File(apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file),
                    "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    /** Opens the installed package's launcher screen; a package without one opens nothing. */
    public void openApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public void uninstallApp(Context context, String packageName) {
        context.startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName)));
    }

    public void openQqChat(Context context, String qq) {
        startView(context, "mqqwpa://im/chat?chat_type=wpa&uin=" + qq);
    }

    public void openQqLink(Context context, String link) {
        startView(context, link);
    }

    public void dialPhone(Context context, String number) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    private void startView(Context context, String uri) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        } catch (ActivityNotFoundException e) {
            ToastUtils.show("请先安装QQ");
        }
    }

    /** The installed packages that are not part of the system, in a list the caller may change. */
    public static List<PackageInfo> getThirdPartyPackages(PackageManager packageManager) {
        List<PackageInfo> packages = new ArrayList<>();
        for (PackageInfo info : packageManager.getInstalledPackages(0)) {
            if (info.applicationInfo == null || (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                packages.add(info);
            }
        }
        return packages;
    }

    /** The app's channel (manifest meta-data UMENG_CHANNEL), or defaultChannel when none is set. */
    public static String getGameChannel(Context context, String defaultChannel) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // a numeric value (e.g. 399) is kept as a number in the manifest's meta-data
            if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
                return String.valueOf(info.metaData.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return defaultChannel;
    }

    public static boolean isPackageArchive(Context context, String path) {
        return context.getPackageManager().getPackageArchiveInfo(path, 0) != null;
    }

    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (className.equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
