package com.melrevan.update399.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melrevan.update399.pool.EventDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentActivityTest {
    static final int CONTAINER = 0x7f0f0001;

    public static class HostActivity extends BaseFragmentActivity {
        final PageFragment page = new PageFragment();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(CONTAINER);
            setContentView(container);
            replaceFragmentWithLifecycle(CONTAINER, page, "page");
        }
    }

    public static class PageFragment extends BaseFragment {
        final List<String> calls = new ArrayList<>();
        final List<Object> events = new ArrayList<>();

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            calls.add("create");
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            calls.add("createView");
            TextView text = new TextView(inflater.getContext());
            text.setText("page");
            return text;
        }

        @Override
        public void onResume() {
            super.onResume();
            calls.add("resume");
        }

        @Override
        public void onPause() {
            super.onPause();
            calls.add("pause");
        }

        @Override
        public void onDetach() {
            super.onDetach();
            calls.add("detach");
        }

        @Override
        public void onEvent(String eventName, int code, int value, Object object) {
            events.add(object);
        }
    }

    @Test
    public void replacedFragmentShowsItsViewAndFollowsTheActivity() {
        ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class).setup();
        HostActivity activity = controller.get();
        PageFragment page = activity.page;
        ViewGroup container = activity.findViewById(CONTAINER);
        assertSame(page.getView(), container.getChildAt(0));
        assertEquals("page", ((TextView) container.getChildAt(0)).getText().toString());
        assertSame(page, activity.findFragmentByTag("page"));
        assertSame(activity, page.activity);
        assertEquals(Arrays.asList("create", "createView", "resume"), page.calls);

        // Attached fragments receive events sent to their instance tag; detached ones no longer do.
        EventDispatcher.dispatch(page.getInstanceTag(), 1, 0, "hello");
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList((Object) "hello"), page.events);

        String tag = page.getInstanceTag();
        controller.pause().stop().destroy();
        assertEquals(Arrays.asList("create", "createView", "resume", "pause", "detach"), page.calls);
        EventDispatcher.dispatch(tag, 1, 0, "late");
        ShadowLooper.idleMainLooper();
        assertEquals(1, page.events.size());
    }
}
