package com.melrevan.update399.util;

import android.content.Context;
import android.os.Environment;

import com.melrevan.update399._399Application;

import java.io.File;
import java.math.BigDecimal;

/**
 * 清理应用的内部缓存调用{@link #clearInternalCache(Context)}
 * 清理外部缓存需要调用相应的方法{@link #clearExternalCache(Context)}
 * 清理所有缓存可以调用{@link #clearAllCache(Context, String...)}
 *
 * 方法可以分开调用。方便使用者自由控制自己需要清理的缓存。
 */
public class CacheUtil {
    // _399Application.appDir 目录只删除其中的文件，其他目录整体清空
    public static void clearPath(String path){
        // Compares with equals, so the path must be non-null and spelled the same way as
        // _399Application.appDir to get the files-only clearing.
        if( path.equals(_399Application.appDir)){
            deleteFilesInDir(new File(path));
        }else{
            clearDirectory(new File(path));
        }
    }
    /**
     * 清理外部存储卡上的缓存
     *
     * @param context 上下文
     */
    public static void clearExternalCache(Context context) {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {//只需要判断一下sd卡加载状态
            clearDirectory(context.getExternalCacheDir());//到制定的缓存路径去清理
        }
    }

    /**
     * 清理内部缓存
     *
     * @param context 上下文
     */
    public static void clearInternalCache(Context context) {
        clearDirectory(context.getCacheDir());
    }


    /**
     * 把指定目录下的文件大小加在一起
     *
     * @param dir 要计算的文件夹
     * @return 返回和
     */
    private static long getFlatFilesSize(File dir) {
        // Counts only the files directly in the directory; subdirectories add nothing.
        long total = 0;
        try {
            File files[] = dir.listFiles();
            if (files == null) return 0;
            for (int i = 0; i < files.length; i++) {
                if (files[i].isFile()) {
                    total += files[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return total;
    }
    /**
     * 获取指定目录大小,外部调用
     */
    public static long getFolderSize(File path) {
        long total = 0;
        try {
            //递归查询子文件大小
            File files[] = path.listFiles();
            // listFiles returns null when the path is not a readable directory, which counts as
            // zero.
            if (files == null) return 0;
            for (int i = 0; i < files.length; i++) {
                total += files[i].isDirectory() ? getFolderSize(files[i])
                        : files[i].length();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return total;
    }

    /**
     * 清理指定目录下的缓存
     *
     * @param dir 要清理的目录
     */
    private static void clearDirectory(File dir) {
        //这一步要判断清空的目录是否存在和是否是一个文件夹
        if (dir == null || !dir.exists() || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        // listFiles may return null even after the existence checks, for example when access is
        // denied.
        if (files == null) return;
        for (File item : files) {
            deleteRecursive(item);
        }
    }

    /**
     * 执行递归缓存清理
     *
     * @param file 要删除的文件
     *             1.是文件，直接删除
     *             2.是目录，直接传递进行清理
     */
    private static void deleteRecursive(File file) {
        if (file == null) return;
        if (file.isFile()) {
            //如果是文件，直接删除
            file.delete();
        }
        // Only the directory's contents are removed; the empty directory itself remains.
        if (file.isDirectory()) {
            //直接去清理指定的目录
            clearDirectory(file);
        }
    }

    /**
     * 清理所有应用相关的缓存
     *
     * @param context   上下文
     * @param sdcardDir 可能需要清理的外部目录
     */
    public static void clearAllCache(Context context, String... sdcardDir) {
        clearInternalCache(context);
        clearExternalCache(context);
        // Runs clearPath even when external storage is not mounted, unlike getCacheSize, which
        // skips these paths then.
        for (String item : sdcardDir) {
            clearPath(item);
        }
    }
    public static String getCacheSize(Context context,String... sdcardDir) {
        long size = 0;
        size += getFolderSize(context.getCacheDir());
        // External sizes count only when storage is mounted. The _399Application.appDir path is
        // measured flat, matching clearPath, which deletes only its top-level files.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            size += getFolderSize(context.getExternalCacheDir());
            for (String item : sdcardDir) {
                if(item.equals(_399Application.appDir)){
                    size += CacheUtil.getFlatFilesSize(new File(item));
                }else {
                    size += getFolderSize(new File(item));
                }
            }
        }
        //格式化字符串，保留两位小数
        return formatSize(size);
    }

    public static void clearAppCache(Context context){
        clearInternalCache(context);
        clearExternalCache(context);

    }

    private static void deleteFilesInDir(File dir){
        if (dir==null || !dir.exists() ||!dir.isDirectory()) return;
        File[] files = dir.listFiles();
        // listFiles may return null here too, for example when access is denied.
        if (files == null) return;
        for (File file : files) {
            if(file.isFile()) file.delete();
        }
    }

    //格式化单位
    public static String formatSize(double size) {
        // Steps of 1024. For example, 1536 bytes gives 1.5 KB, printed "1.50KB". Anything under
        // 1024 bytes shows as "0KB".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0KB";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        // Uses the double directly instead of going through Double.toString, so the exact binary
        // value is rounded.
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }

}
