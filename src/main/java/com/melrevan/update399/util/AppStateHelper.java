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
 * Runtime permissions by state code: 1 and 7 storage (the update download, the cache cleaning),
 * 4 phone and location. When the permissions are held the listener gets the code at once;
 * otherwise they are requested with the code as request code (100 for a group), and the result
 * reaches the activity's onRequestPermissionsResult.
 */
public class AppStateHelper {

    public interface AppStateListener {
        void onStateChanged(int state);
    }

    private static final int GROUP_REQUEST_CODE = 100;

    public static void checkState(Activity activity, int state, AppStateListener listener, boolean showTip) {
        check(activity, new int[]{state}, state, listener, showTip);
    }

    /** As {@link #checkState(Activity, int, AppStateListener, boolean)}; the request goes through the fragment's host activity. */
    public static void checkState(Activity activity, Fragment fragment, int state, AppStateListener listener, boolean showTip) {
        check(activity, new int[]{state}, state, listener, showTip);
    }

    public static void checkPermissions(Activity activity, int[] states, AppStateListener listener, boolean showTip) {
        check(activity, states, GROUP_REQUEST_CODE, listener, showTip);
    }

    private static void check(Activity activity, int[] states, int code, AppStateListener listener, boolean showTip) {
        List<String> missing = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (int state : states) {
                for (String permission : permissionsOf(state)) {
                    if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
            }
        }
        if (missing.isEmpty()) {
            listener.onStateChanged(code);
            return;
        }
        if (showTip) {
            ToastUtils.show("请允许所需权限后重试");
        }
        activity.requestPermissions(missing.toArray(new String[0]), code);
    }

    /** Storage needs no permission from Android 11 on, where WRITE_EXTERNAL_STORAGE no longer applies. */
    private static String[] permissionsOf(int state) {
        switch (state) {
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
