package com.melrevan.update399.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.fragment.app.Fragment;

import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions by group code: 1 and 7 storage (the update download, the cache cleaning),
 * 4 phone and location. When the permissions are held the listener gets the code at once;
 * otherwise they are requested with the code as request code (100 for several groups), and the
 * result reaches the activity's onRequestPermissionsResult.
 */
public class PermissionHelper {

    public interface PermissionListener {
        void onPermissionGranted(int requestCode);
    }

    private static final int GROUP_REQUEST_CODE = 100;

    public static void checkPermission(Activity activity, int group, PermissionListener listener, boolean showTip) {
        check(activity, new int[]{group}, group, listener, showTip);
    }

    /** As {@link #checkPermission(Activity, int, PermissionListener, boolean)}; the request goes through the fragment's host activity. */
    public static void checkPermission(Activity activity, Fragment fragment, int group, PermissionListener listener, boolean showTip) {
        check(activity, new int[]{group}, group, listener, showTip);
    }

    public static void checkPermissions(Activity activity, int[] groups, PermissionListener listener, boolean showTip) {
        check(activity, groups, GROUP_REQUEST_CODE, listener, showTip);
    }

    private static void check(Activity activity, int[] groups, int code, PermissionListener listener, boolean showTip) {
        List<String> missing = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (int group : groups) {
                for (String permission : permissionsOf(group)) {
                    if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
            }
        }
        if (missing.isEmpty()) {
            listener.onPermissionGranted(code);
            return;
        }
        if (showTip) {
            ToastUtils.show("请允许所需权限后重试");
        }
        activity.requestPermissions(missing.toArray(new String[0]), code);
    }

    /** Storage needs no permission from Android 11 on, where WRITE_EXTERNAL_STORAGE no longer applies. */
    private static String[] permissionsOf(int group) {
        switch (group) {
            case 1:
            case 7:
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? new String[0]
                        : new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            case 4:
                return new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION};
            default:
                return new String[0];
        }
    }
}
