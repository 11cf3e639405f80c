package com.melrevan.update399.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class FileUtils {
    /**
     * Run after the cache cleaning on the directory the self-update downloads to: deletes the
     * update packages left there (399_&lt;version&gt;_&lt;md5&gt;.apk).
     */
    public static void deleteUpdateApks(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile() && file.getName().startsWith("399_") && file.getName().endsWith(".apk")) {
                file.delete();
            }
        }
    }

    /** Writes content to fileName in the app's directory on shared storage (e.g. the channel for the games). */
    public static void writeFile(Context context, String content, String fileName) {
        File dir = new File(Environment.getExternalStorageDirectory(), "/399/");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, fileName))) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
