package com.melrevan.update399.download;

import android.text.TextUtils;

import com.melrevan.update399.download.listener.DownloadListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Response;

/**
 * 下载任务：线程池按加入顺序执行，从 curLength 续传到 model 的文件（主地址不可用时改用备用地址），
 * 并通过 DownloadManager 向监听器报告状态
 */
public class DownloadTask<T extends DownloadModel> implements Runnable, Comparable<DownloadTask> {
    private static final AtomicLong sequence = new AtomicLong();
    private final DownloadHelper helper;
    private final T model;
    private long order = sequence.incrementAndGet();
    private volatile boolean stopped;//取消或暂停
    private boolean silent;//暂停后任务被删除，不再保存
    private Thread worker;
    private Call call;

    public DownloadTask(DownloadHelper helper, T model) {
        this.helper = helper;
        this.model = model;
    }

    public T getModel() {
        return model;
    }

    /**
     * 重新启用被取消或暂停的任务，排到队列末尾
     */
    public synchronized void start() {
        stopped = false;
        silent = false;
        order = sequence.incrementAndGet();
    }

    /**
     * 取消：停止传输，等待中的任务不再开始，任务以暂停结束
     */
    public synchronized void cancel() {
        if (stopped) {
            return;
        }
        stopped = true;
        if (worker == null) {
            finish(DownloadState.PAUSE);
        } else if (call != null) {
            call.cancel();
        }
    }

    /**
     * 停止且不保存，任务随后被删除
     */
    public synchronized void pause() {
        silent = true;
        stopped = true;
        if (call != null) {
            call.cancel();
        }
    }

    public void markInstalled() {
        model.setState(DownloadState.INTALLED);
    }

    /**
     * The manager routes a task's states to the listeners whose getCurrID is its taskID.
     */
    public void addListener(DownloadListener<T> listener) {
        DownloadManager.getInstance().addListener(listener);
    }

    public void removeListener(DownloadListener<T> listener) {
        DownloadManager.getInstance().removeListener(listener);
    }

    @Override
    public int compareTo(DownloadTask other) {
        return Long.compare(order, other.order);
    }

    @Override
    public void run() {
        synchronized (this) {
            // Not run twice at once, nor after a cancel.
            if (worker != null || stopped) {
                return;
            }
            worker = Thread.currentThread();
        }
        File file = new File(model.getFilePath());
        if (!file.exists()) {
            model.setCurLength(0);
        }
        model.setError(null);
        finish(DownloadState.START);
        DownloadState end = DownloadState.FAILURE;
        RandomAccessFile out = null;
        try {
            file.getParentFile().mkdirs();
            out = new RandomAccessFile(file, "rw");
            try (Response response = open()) {
                if (response == null) {
                    model.setError(DownloadError.UrlInvalid);
                } else {
                    end = transfer(response, out);
                }
            }
        } catch (FileNotFoundException e) {
            model.setError(DownloadError.FileNotFound);
        } catch (IOException e) {
            model.setError(helper.errorOf(file));
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        synchronized (this) {
            call = null;
            worker = null;
            if (stopped) {
                end = silent ? null : DownloadState.PAUSE;
            }
        }
        if (end != null) {
            finish(end);
        }
    }

    /**
     * Requests the model's url, or its backupUrl when the first one cannot be reached or answers
     * with an error. Returns null when no url answers with the file.
     */
    private Response open() throws IOException {
        IOException failure = null;
        for (String url : new String[]{model.getUrl(), model.getBackupUrl()}) {
            if (TextUtils.isEmpty(url) || HttpUrl.parse(url) == null) {
                continue;
            }
            Call next = helper.newCall(url, model.getCurLength());
            synchronized (this) {
                call = next;
            }
            try {
                Response response = next.execute();
                if (response.code() == 200 || response.code() == 206) {
                    return response;
                }
                response.close();
            } catch (IOException e) {
                failure = e;
            }
        }
        if (failure != null) {
            throw failure;
        }
        return null;
    }

    /**
     * 写入文件，每下载 1% 报告一次进度和速度（大小未知时每 1MB）
     */
    private DownloadState transfer(Response response, RandomAccessFile out) throws IOException {
        // A server that ignores the Range header sends the whole file again.
        long offset = response.code() == 206 ? model.getCurLength() : 0;
        long size = response.body().contentLength();
        model.setCurLength(offset);
        if (size > 0) {
            model.setLength(offset + size);
        }
        out.seek(offset);
        long step = model.getLength() > 0 ? Math.max(model.getLength() / 100, 1) : 1 << 20;
        long reported = offset;
        long time = System.currentTimeMillis();
        loading();
        InputStream in = response.body().byteStream();
        byte[] buffer = new byte[8192];
        int count;
        while (!stopped && (count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
            model.setCurLength(model.getCurLength() + count);
            if (model.getCurLength() - reported >= step) {
                long now = System.currentTimeMillis();
                model.setSpeed((model.getCurLength() - reported) * 1000f / Math.max(now - time, 1));
                reported = model.getCurLength();
                time = now;
                loading();
            }
        }
        if (!stopped && model.getLength() > 0 && model.getCurLength() < model.getLength()) {
            throw new IOException("stream ended at " + model.getCurLength());
        }
        return DownloadState.SUCCESS;
    }

    /**
     * 下载中：每次报告都重设状态，任务在传输中被重新加入队列时也能恢复
     */
    private void loading() {
        model.setState(DownloadState.LOADING);
        DownloadManager.getInstance().dispatchState(DownloadState.LOADING, this);
    }

    private void finish(DownloadState state) {
        model.setSpeed(0);
        model.setState(state);
        model.save();
        DownloadManager.getInstance().dispatchState(state, this);
    }
}
