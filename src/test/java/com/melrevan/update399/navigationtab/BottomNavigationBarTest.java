package com.melrevan.update399.navigationtab;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.melrevan.update399.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BottomNavigationBarTest {

    private final List<String> calls = new ArrayList<>();

    private BottomNavigationBar bar() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BottomNavigationBar bar = new BottomNavigationBar(activity);
        bar.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                calls.add("selected " + position);
            }

            @Override
            public void onTabUnselected(int position) {
                calls.add("unselected " + position);
            }

            @Override
            public void onTabReselected(int position) {
                calls.add("reselected " + position);
            }
        });
        for (String title : new String[]{"首页", "返利", "开服", "我的"}) {
            bar.addItem(new BottomNavigationItem(R.drawable.green_circle_bg, title).setActiveColorResource(R.color.theme_color));
        }
        bar.setMode(BottomNavigationBar.MODE_FIXED);
        bar.setFirstSelectedPosition(0).initialise();
        return bar;
    }

    @Test
    public void tapsReportSwitchesAndReselects_codeSelectionAlwaysReportsSelected() {
        BottomNavigationBar bar = bar();
        assertEquals(4, bar.getChildCount());
        assertEquals(0, calls.size());

        bar.getChildAt(2).performClick();
        bar.getChildAt(2).performClick();
        bar.selectTab(2);
        bar.selectTab(0);

        assertEquals(List.of("unselected 0", "selected 2", "reselected 2", "selected 2", "unselected 2", "selected 0"), calls);
    }
}
