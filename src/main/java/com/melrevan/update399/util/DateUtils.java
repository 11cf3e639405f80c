package com.melrevan.update399.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /** A server opening time in Unix seconds as "MM-dd HH:mm". */
    public static String formatTime(String seconds) {
        return format(Long.parseLong(seconds) * 1000, "MM-dd HH:mm");
    }

    /** A time in Unix seconds as "yyyy-MM-dd". */
    public static String formatDate(String seconds) {
        return format(Long.parseLong(seconds) * 1000, "yyyy-MM-dd");
    }

    /** A time in milliseconds as "yyyy-MM-dd HH:mm:ss". */
    public static String formatDateTime(String millis) {
        return format(Long.parseLong(millis), "yyyy-MM-dd HH:mm:ss");
    }

    private static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
