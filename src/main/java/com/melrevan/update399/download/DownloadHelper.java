package com.melrevan.update399.download;

import com.melrevan.update399.network.NetworkMonitor;
import com.melrevan.update399.network.NetworkType;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 下载的网络部分：从已下载的位置按 Range 续传
 */
public class DownloadHelper {
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    /**
     * Asks the url for the bytes from offset on. The task keeps the call, so a cancel stops it at
     * once.
     */
    public Call newCall(String url, long offset) {
        return client.newCall(new Request.Builder().url(url).header("Range", "bytes=" + offset + "-").build());
    }

    /**
     * 传输失败的原因：无网络、存储空间不足或网络异常
     */
    public DownloadError errorOf(File file) {
        if (NetworkMonitor.networkType == NetworkType.NONE) {
            return DownloadError.NotNetWork;
        }
        if (file.getParentFile().getUsableSpace() < 8192) {
            return DownloadError.DiskFull;
        }
        return DownloadError.RemoteNetError;
    }
}
