package com.melrevan.update399.util;

import android.util.Log;

public class StatHelper {
    /** Reports an error seen without a Context (to the log). */
    public static void report(String tag, String msg) {
        Log.e(tag, msg);
    }
}
