package com.melrevan.update399.pool;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventDispatcherTest {
    private final List<String> received = new ArrayList<>();

    private EventCallback recorder(final String name) {
        return new EventCallback() {
            @Override
            public void onEvent(String tag, int type, int level, Object payload) {
                received.add(name + ":" + tag + "/" + type + "/" + level + "/" + payload + "/"
                        + (Looper.myLooper() == Looper.getMainLooper()));
            }
        };
    }

    @Test
    public void deliversToTheTaggedCallbackOnTheMainThreadAndDropsTheRest() throws Exception {
        EventDispatcher.register(true, recorder("a"), "PageA1");
        EventDispatcher.register(true, recorder("b"), "PageB2");
        Thread sender = new Thread(new Runnable() {
            @Override
            public void run() {
                EventDispatcher.dispatch("PageB2", 3, 77, "done");
                EventDispatcher.dispatch(null, 1, 0, null);
                EventDispatcher.dispatch("Unknown9", 1, 0, null);
            }
        });
        sender.start();
        sender.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[b:PageB2/3/77/done/true]", received.toString());

        // A callback that unregistered before delivery gets nothing.
        EventDispatcher.dispatch("PageA1", 1, 5, 9);
        EventDispatcher.register(false, null, "PageA1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
        EventDispatcher.register(false, null, "PageB2");
    }
}
