/*
 * Offers a synchronized lazy singleton for deleting files and a static check that the external
 * storage state equals MEDIA_MOUNTED.
 */
package com.melrevan.update399.util;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class StorageManager {

    private static StorageManager instance;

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
     * Returns false for a null or empty path or a missing file. Otherwise it returns File.delete's
     * result, which is also false for a non-empty directory.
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
