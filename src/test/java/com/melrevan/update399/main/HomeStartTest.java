package com.melrevan.update399.main;

import static com.melrevan.update399.Gateway.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melrevan.update399.Gateway;
import com.melrevan.update399.R;
import com.melrevan.update399.main.gdetail.DetailGameActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The start: the launcher's splash counts down to the home screen, whose home tab fills from the
 * stand-in gateway. Also the README start command: it prints what the home screen shows
 * (HomeStartPng also draws it into a PNG).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeStartTest {
    @ClassRule
    public static final Gateway gateway = new Gateway();

    /** A finger moving over the view from fromY to toY, in steps, then lifted. */
    public static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, 50, fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, 50, toY, 0));
        waitFor(() -> true);
    }

    /** The titles of the games in a list, as its rows show them. */
    public static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.item_game_title);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    /** The home tab's game list page of the given flag (1 hot, 26 new). */
    static Fragment gameTab(HomeActivity home, int flag) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeGameTabFragment) {
                for (Fragment child : f.getChildFragmentManager().getFragments()) {
                    if (child.getArguments().getInt("type") == flag && child.getView() != null) {
                        return child;
                    }
                }
            }
        }
        return null;
    }

    /** The home tab's own loading view, over both lists. */
    static View homeLoading(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeGameTabFragment) {
                return ((ViewGroup) f.getView()).getChildAt(1);
            }
        }
        return null;
    }

    static RecyclerView gameList(HomeActivity home, int flag) {
        Fragment tab = gameTab(home, flag);
        return tab == null ? null : tab.getView().findViewById(R.id.id_stickynavlayout_innerscrollview);
    }

    /** Launches the manifest's launcher activity and lets the splash pass to the filled home screen. */
    static HomeActivity startApp() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        TextView skip = splash.findViewById(R.id.tv_skip);
        // The timer thread posts each tick to the main looper: run them one by one to see each label.
        List<String> countdown = new ArrayList<>(Collections.singletonList(skip.getText().toString()));
        Intent next;
        long end = System.currentTimeMillis() + 10000;
        while ((next = shadowOf(splash).getNextStartedActivity()) == null) {
            assertTrue(System.currentTimeMillis() < end);
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(10);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            if (!skip.getText().toString().equals(countdown.get(countdown.size() - 1))) {
                countdown.add(skip.getText().toString());
            }
        }
        System.out.println("[start] splash " + countdown + ", then " + next.getComponent().getShortClassName());
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        waitFor(() -> gameList(home, 1) != null && !titles(gameList(home, 1)).isEmpty()
                && ((ViewGroup) home.findViewById(R.id.banner_indicator)).getChildCount() > 0);
        return home;
    }

    @Test
    public void splashPassesToHomeShowingTheGatewayGamesAndBanners() throws Exception {
        HomeActivity home = startApp();
        RecyclerView hot = gameList(home, 1);
        int banners = ((ViewGroup) home.findViewById(R.id.banner_indicator)).getChildCount();
        List<String> hotTitles = titles(hot);
        System.out.println("[home] banners: " + banners);
        System.out.println("[home] 热门游戏: " + hotTitles);
        assertEquals(4, banners);
        assertEquals("[星河远征, 剑影江湖, 萌宠农场, 机甲狂潮, 三国点将录, 仙途问道, 魔塔勇者, 暗夜猎手]", hotTitles.toString());
        assertEquals(View.GONE, homeLoading(home).getVisibility());
        // Tapping a game opens its detail.
        hot.getChildAt(0).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(DetailGameActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("gameid"));
    }
}
