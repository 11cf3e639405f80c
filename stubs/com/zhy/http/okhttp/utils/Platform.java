// Stand-in for okhttputils' Platform: runs callbacks on the Android main thread.
package com.zhy.http.okhttp.utils;

import android.os.Handler;
import android.os.Looper;

public class Platform {
    private static final Platform PLATFORM = new Platform();

    public static Platform get() {
        return PLATFORM;
    }

    public void execute(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
