package com.melrevan.update399.main;

import static com.melrevan.update399.Gateway.shows;
import static com.melrevan.update399.Gateway.waitFor;
import static com.melrevan.update399.main.HomeStartTest.drag;
import static com.melrevan.update399.main.HomeStartTest.gameList;
import static com.melrevan.update399.main.HomeStartTest.gameTab;
import static com.melrevan.update399.main.HomeStartTest.homeLoading;
import static com.melrevan.update399.main.HomeStartTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.melrevan.update399.ApiConfig;
import com.melrevan.update399.Gateway;
import com.melrevan.update399.R;
import com.melrevan.update399.UserManager;
import com.melrevan.update399.base.BaseFragment;
import com.melrevan.update399.main.dlm.GameDownloadManagerActivity;
import com.melrevan.update399.main.kaifu.HomeKaifuTabFragment;
import com.melrevan.update399.main.rebate.HomeRebateTabFragment;
import com.melrevan.update399.main.search.GameSearchActivity;
import com.melrevan.update399.user.UserLoginActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import gateway.GatewayServer;

/** The home screen's game lists (error and retry, refresh, paging) and its tab switching rules. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    @ClassRule
    public static final Gateway gateway = new Gateway();

    /** The screens started from the activity since the last call, by class name. */
    private static Map<String, Intent> started(Activity activity) {
        Map<String, Intent> started = new HashMap<>();
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            started.put(i.getComponent() == null ? i.getAction() : i.getComponent().getClassName(), i);
        }
        return started;
    }

    private static String shownTab(HomeActivity home) {
        return home.getSupportFragmentManager().getFragments().get(0).getClass().getSimpleName();
    }

    @Test
    public void gameListShowsErrorWithRetryThenRefreshesAndPages() throws Exception {
        // A gateway that has stopped: the first load fails.
        GatewayServer stopped = GatewayServer.start(0);
        stopped.stop();
        ApiConfig.gatewayUrl = stopped.baseUrl + "v1/";
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewGroup loading = (ViewGroup) homeLoading(home);
        View retry = loading.getChildAt(2);
        waitFor(() -> retry.getVisibility() == View.VISIBLE);
        ApiConfig.initUrls();
        retry.performClick();
        waitFor(() -> loading.getVisibility() == View.GONE);
        assertEquals(8, titles(gameList(home, 1)).size());

        // Pages of 5: a pull to refresh loads page 1 again and the spinner goes away when it is in.
        Field pageSize = BaseFragment.class.getDeclaredField("pageSize");
        pageSize.setAccessible(true);
        pageSize.setInt(gameTab(home, 1), 5);
        View content = home.findViewById(R.id.contentlayout);
        drag(home.findViewById(R.id.VRefreshLayout), 10, 400);
        waitFor(() -> titles(gameList(home, 1)).size() == 5 && content.getTop() == 0);

        // Scrolling to the end loads page 2, the last one.
        RecyclerView list = gameList(home, 1);
        drag(list, 300, -1500);
        waitFor(() -> titles(list).size() == 8);
        assertEquals("没有了~", ((TextView) list.getChildAt(8).findViewById(R.id.item_tv_status_info)).getText().toString());
    }

    @Test
    public void gameListsWithNoGamesShowTheEmptyState() throws Exception {
        GatewayServer noGames = Gateway.edited(data -> {
            for (JsonElement game : data.getAsJsonArray("games")) game.getAsJsonObject().add("flags", new JsonArray());
            data.add("banners", new JsonArray());
        });
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // No banner either: the banner holds no page.
        ViewPager banner = home.findViewById(R.id.item_home_banner);
        waitFor(() -> banner.getAdapter() != null);
        assertEquals(0, banner.getAdapter().getCount());
        // The hot list reports its empty first page to the tab's loading view; the new games list has its own.
        waitFor(() -> shows(homeLoading(home), "暂无数据") && gameTab(home, 26) != null
                && shows(gameTab(home, 26).getView().findViewById(R.id.default_loading_view), "暂无数据"));
        noGames.stop();
        ApiConfig.initUrls();
    }

    @Test
    public void rebateTabNeedsLoginAndTitleBarOpensItsScreens() {
        UserManager.getInstance().clearUserInfo();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewGroup bar = home.findViewById(R.id.bottom_navigation_bar);
        View titleBar = home.findViewById(R.id.home_titlebar);
        ViewPager banner = home.findViewById(R.id.item_home_banner);
        waitFor(() -> banner.getAdapter() != null);

        bar.getChildAt(1).performClick();
        waitFor(() -> true);
        Intent toLogin = started(home).get(UserLoginActivity.class.getName());
        assertEquals("HomeGameTabFragment", shownTab(home));
        // The user logs in; the login screen closes and reports back: the rebate tab shows.
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class, toLogin).setup().get();
        ((EditText) login.findViewById(R.id.fragment_login_uname)).setText("demo");
        ((EditText) login.findViewById(R.id.fragment_login_passwd)).setText("123456");
        login.findViewById(R.id.fragment_login_dologin).performClick();
        waitFor(login::isFinishing);
        assertEquals(HomeRebateTabFragment.class.getSimpleName(), shownTab(home));

        bar.getChildAt(2).performClick();
        waitFor(() -> true);
        assertEquals(HomeKaifuTabFragment.class.getSimpleName(), shownTab(home));
        // A banner tick posted before the home tab left finds its pager detached.
        banner.setCurrentItem(banner.getCurrentItem() + 1);
        assertEquals(View.VISIBLE, titleBar.getVisibility());
        home.findViewById(R.id.home_titleBar_image_personalcenter).performClick();
        waitFor(() -> true);
        assertEquals(MineTabFragment.class.getSimpleName(), shownTab(home));
        assertEquals(View.GONE, titleBar.getVisibility());
        bar.getChildAt(0).performClick();
        waitFor(() -> true);
        assertEquals(Arrays.asList(View.VISIBLE, 8), Arrays.asList(titleBar.getVisibility(), titles(gameList(home, 1)).size()));

        home.findViewById(R.id.home_titleBar_search).performClick();
        home.findViewById(R.id.home_titleBar_image_download).performClick();
        waitFor(() -> true);
        assertTrue(started(home).keySet().containsAll(Arrays.asList(GameSearchActivity.class.getName(), GameDownloadManagerActivity.class.getName())));
        UserManager.getInstance().clearUserInfo();
    }
}
