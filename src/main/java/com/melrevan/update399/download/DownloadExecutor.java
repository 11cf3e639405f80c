package com.melrevan.update399.download;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Keeps a side list of submitted runnables alongside the pool queue. The submitting thread and
 * the pool's workers change it at once, so it is a synchronized list.
 */
public class DownloadExecutor extends ThreadPoolExecutor {

    List<Runnable> pending = Collections.synchronizedList(new ArrayList());

    public DownloadExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit timeUnit, BlockingQueue<Runnable> blockingQueue) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, timeUnit, blockingQueue);
    }

    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
        // An entry is removed once its task has run, whether it succeeded or threw.
        pending.remove(r);
    }

    @Override
    protected void beforeExecute(Thread t, Runnable r) {
        super.beforeExecute(t, r);
    }

    @Override
    public void execute(Runnable command) {
        // The runnable is added before submitting, so afterExecute always finds it to remove.
        pending.add(command);
        super.execute(command);
    }

    @Override
    public boolean remove(Runnable task) {
        // Keeps the side list in step when DownloadManager withdraws a queued task.
        pending.remove(task);
        return super.remove(task);
    }

}
