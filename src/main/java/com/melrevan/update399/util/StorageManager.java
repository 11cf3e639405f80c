package com.melrevan.update399.util;

import android.os.Environment;
import android.text.TextUtils;

import com.melrevan.update399._399Application;

import java.io.File;
import java.util.ArrayList;

public class StorageManager {

    private static StorageManager instance;

    static {
        // Reads the root paths into locals that are then dropped, and the lists are created and
        // not kept, so this block stores nothing.
        if (!isExternalStorageMounted()) {
            String flashRoot = _399Application.d;
        }else {
            String sdCardRoot = _399Application.e;
        }
        new ArrayList<>();
        new ArrayList<>();
    }

    private StorageManager() {
    }

    public static synchronized StorageManager getInstance() {
        if (instance == null) {
            instance = new StorageManager();
        }
        return instance;
    }

    public static boolean isExternalStorageMounted() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    /**
     * Returns false for an empty or null path or a missing file, otherwise the result of
     * File.delete, which is also false for a non-empty directory.
     */
    public boolean deleteFile(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (!file.exists()) {
                return false;
            }

            return file.delete();
        } else {
            return false;
        }
    }
}
