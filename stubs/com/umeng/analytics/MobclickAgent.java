// Stand-in for Umeng's MobclickAgent (analytics service, not served): a plain stand-in that records nothing.
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {
    public enum PageMode { MANUAL }

    private MobclickAgent() {
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }
}
