package com.melrevan.update399.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's SharedPreferences. The credential keys equal the literal "username"/"password" that
 * the register page writes.
 */
public class PrefsHelper {
    public static final String usernameKey = "username";
    public static final String passwordKey = "password";
    /** Prefix; the update's versionName is appended. */
    public static final String updateDownloadStateKey = "update_download_state_";

    private final SharedPreferences preferences;

    private PrefsHelper(Context context) {
        preferences = context.getSharedPreferences("399_prefs", Context.MODE_PRIVATE);
    }

    /** A helper over the app's preferences file (the framework keeps one instance of the file's data). */
    public static PrefsHelper getInstance(Context context) {
        return new PrefsHelper(context);
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
