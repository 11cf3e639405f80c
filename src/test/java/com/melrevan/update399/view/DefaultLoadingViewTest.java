package com.melrevan.update399.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DefaultLoadingViewTest {

    @Test
    public void onlyTheErrorStateOffersARetryThatReachesTheListener() {
        DefaultLoadingView view = new DefaultLoadingView(RuntimeEnvironment.getApplication());
        int[] retries = {0};
        view.setOnDefaultLoadingListener(() -> retries[0]++);
        View retry = ((ViewGroup) view).getChildAt(2);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(View.GONE, retry.getVisibility());

        view.showError();
        assertEquals(View.VISIBLE, retry.getVisibility());
        retry.performClick();
        assertEquals(1, retries[0]);

        view.showEmpty();
        assertEquals(View.GONE, retry.getVisibility());
        view.setVisible(View.GONE);
        assertEquals(View.GONE, view.getVisibility());
    }
}
