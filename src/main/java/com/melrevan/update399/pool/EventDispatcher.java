package com.melrevan.update399.pool;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

/**
 * In-app event bus: callbacks register under their instance tag, and an event sent to a tag is
 * delivered on the main thread in a pooled PoolEntry. Events for a null or unregistered tag are
 * dropped.
 */
public class EventDispatcher {
    private static final Map<String, EventCallback> callbacks = new HashMap<>();
    private static final PoolEntryPool pool = new PoolEntryPool(20);
    private static final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            PoolEntry entry = (PoolEntry) msg.obj;
            EventCallback callback;
            synchronized (callbacks) {
                callback = callbacks.get(entry.getTag());
            }
            if (callback != null) {
                callback.onEvent(entry.getTag(), entry.getType(), entry.getLevel(), entry.getPayload());
            }
            pool.release(entry);
        }
    };

    public static void register(boolean add, EventCallback callback, String tag) {
        synchronized (callbacks) {
            if (add) {
                callbacks.put(tag, callback);
            } else {
                callbacks.remove(tag);
            }
        }
    }

    public static void dispatch(String tag, int type, int level, Object payload) {
        PoolEntry entry = pool.acquire();
        entry.setTag(tag);
        entry.setType(type);
        entry.setLevel(level);
        entry.setPayload(payload);
        handler.sendMessage(handler.obtainMessage(0, entry));
    }
}
