// Stand-in for com.bumptech.glide.Glide: fetches images over HTTP, keeps them in a memory and a disk cache, and hands out the app's RequestManager.
package com.bumptech.glide;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.module.AppGlideModule;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class Glide {
    private static Glide glide;

    public final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    public final ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
        Thread t = new Thread(r, "glide");
        t.setDaemon(true);
        return t;
    });
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The request each ImageView waits for (main thread only): a late answer to an older request is dropped. */
    public final Map<ImageView, Object> targets = new WeakHashMap<>();
    private final File diskCacheDir;
    private final OkHttpClient client = new OkHttpClient();
    private final RequestManager requestManager;

    private Glide(Context context, GlideBuilder builder) {
        diskCacheDir = new File(context.getCacheDir(), "image_manager_disk_cache");
        // Requests are not tied to a screen's lifecycle here, so the manager gets none.
        requestManager = builder.requestManagerFactory.build(this, null, null, context);
    }

    /** Builds Glide once, with the app's module (the manifest's meta-data entry valued "GlideModule") applying its options. */
    public static synchronized Glide get(Context context) {
        if (glide == null) {
            Context app = context.getApplicationContext();
            AppGlideModule module = appModule(app);
            GlideBuilder builder = new GlideBuilder();
            if (module != null) module.applyOptions(app, builder);
            glide = new Glide(app, builder);
            if (module != null) module.registerComponents(app, glide, new Registry());
        }
        return glide;
    }

    private static AppGlideModule appModule(Context context) {
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData != null) {
                for (String name : metaData.keySet()) {
                    if ("GlideModule".equals(metaData.get(name))) return (AppGlideModule) Class.forName(name).getDeclaredConstructor().newInstance();
                }
            }
            return null;
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create the app's Glide module", e);
        }
    }

    public static RequestManager with(Context context) {
        return get(context).requestManager;
    }

    public static RequestManager with(View view) {
        return with(view.getContext());
    }

    public void clearMemory() {
        memoryCache.evictAll();
    }

    public void clearDiskCache() {
        File[] files = diskCacheDir.listFiles();
        if (files != null) {
            for (File file : files) file.delete();
        }
    }

    /** The bytes at url: from the disk cache, or fetched and then kept there. */
    public byte[] fetch(String url) throws Exception {
        File file = new File(diskCacheDir, new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(url.getBytes(StandardCharsets.UTF_8))).toString(16));
        if (file.exists()) return Files.readAllBytes(file.toPath());
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " for " + url);
            byte[] bytes = response.body().bytes();
            diskCacheDir.mkdirs();
            File part = File.createTempFile("fetch", null, diskCacheDir);
            Files.write(part.toPath(), bytes);
            part.renameTo(file);
            return bytes;
        }
    }
}
