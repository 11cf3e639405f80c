package com.melrevan.update399.util;

import java.security.SecureRandom;
import java.util.Locale;

public class FormatUtils {
    private static final String ALPHANUMERIC = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final SecureRandom random = new SecureRandom();

    /** A random alphanumeric string of the given length (the request nonce). */
    public static String randomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(ALPHANUMERIC.charAt(random.nextInt(ALPHANUMERIC.length())));
        }
        return sb.toString();
    }

    /** Bytes as megabytes with one decimal, like the games' sizes, e.g. 1572864 gives "1.5M". */
    public static String formatMegabytes(long bytes) {
        return String.format(Locale.US, "%.1fM", bytes / 1048576.0);
    }

    /** A download count, in 万 (ten thousands) from 10000 on, e.g. 123456 gives "12.3万次下载". */
    public static String formatDownloadCount(int count) {
        if (count < 10000) {
            return count + "次下载";
        }
        return String.format(Locale.US, "%.1f万次下载", count / 10000.0);
    }

    /** A numeric task id as an int (a notification id); other ids give their hash code. */
    public static int parseNumber(String number) {
        try {
            return Integer.parseInt(number);
        } catch (NumberFormatException e) {
            return String.valueOf(number).hashCode();
        }
    }
}
