/*
 * Lazily created singleton around a fixed pool of five threads. getInstance locks on the class, so
 * concurrent first calls build only one instance. execute ignores null tasks, and once all five
 * threads are busy, further tasks wait in the pool's unbounded queue.
 */
package com.melrevan.update399.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolManager {
    private static ThreadPoolManager instance;
    private ExecutorService executor;
    private ThreadPoolManager(){
        executor = Executors.newFixedThreadPool(5);
    }
    public static ThreadPoolManager getInstance(){
        synchronized (ThreadPoolManager.class){
            if(instance==null){
                instance = new ThreadPoolManager();
            }
        }
        return instance;
    }
    public void execute(Runnable runnable){
        if(runnable!=null){
            executor.execute(runnable);
        }
    }
}
