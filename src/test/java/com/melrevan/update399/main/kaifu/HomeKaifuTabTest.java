package com.melrevan.update399.main.kaifu;

import static com.melrevan.update399.Gateway.waitFor;
import static com.melrevan.update399.main.HomeStartTest.drag;
import static com.melrevan.update399.main.HomeStartTest.titles;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melrevan.update399.Gateway;
import com.melrevan.update399.R;
import com.melrevan.update399.base.BaseFragment;
import com.melrevan.update399.main.HomeActivity;
import com.melrevan.update399.main.gdetail.DetailGameActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** The server-openings tab: today's and tomorrow's openings from the gateway, paged to the end. */
@RunWith(RobolectricTestRunner.class)
public class HomeKaifuTabTest {
    @ClassRule
    public static final Gateway gateway = new Gateway();

    private static Fragment page(HomeActivity home, String title) {
        for (Fragment f : home.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            if (title.equals(f.getArguments().getString("title"))) {
                return f;
            }
        }
        return null;
    }

    private static String footer(RecyclerView list) {
        return ((TextView) list.getChildAt(list.getChildCount() - 1).findViewById(R.id.item_tv_status_info)).getText().toString();
    }

    @Test
    public void listsTodaysAndTomorrowsOpeningsAndPagesToTheEnd() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((ViewGroup) home.findViewById(R.id.bottom_navigation_bar)).getChildAt(2).performClick();
        waitFor(() -> page(home, "今日开服") != null && !titles(page(home, "今日开服").getView().findViewById(R.id.base_recyclerview)).isEmpty());
        RecyclerView today = page(home, "今日开服").getView().findViewById(R.id.base_recyclerview);
        assertEquals("[星河远征, 剑影江湖, 机甲狂潮, 三国点将录, 仙途问道, 魔塔勇者]", titles(today).toString());
        assertEquals("没有了~", footer(today));
        today.getChildAt(0).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(DetailGameActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("gameid"));

        // Tomorrow's page loads when shown; in pages of 6 a full first page asks for page 2, which is past the end.
        Fragment tomorrow = page(home, "明日开服");
        Field pageSize = BaseFragment.class.getDeclaredField("pageSize");
        pageSize.setAccessible(true);
        pageSize.setInt(tomorrow, 6);
        ((ViewPager) home.findViewById(R.id.home_kaifu_viewpager)).setCurrentItem(1);
        RecyclerView list = tomorrow.getView().findViewById(R.id.base_recyclerview);
        waitFor(() -> !titles(list).isEmpty());
        assertEquals("[机甲狂潮, 三国点将录, 仙途问道, 魔塔勇者, 暗夜猎手, 球场王者]", titles(list).toString());
        assertEquals("加载中~", footer(list));
        drag(list, 300, -1500);
        waitFor(() -> footer(list).equals("没有了~"));
        assertEquals(6, titles(list).size());
    }
}
