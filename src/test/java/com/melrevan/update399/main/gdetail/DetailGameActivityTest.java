package com.melrevan.update399.main.gdetail;

import static com.melrevan.update399.Gateway.idle;
import static com.melrevan.update399.Gateway.text;
import static com.melrevan.update399.Gateway.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melrevan.update399.ApiConfig;
import com.melrevan.update399.Gateway;
import com.melrevan.update399.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import gateway.GatewayServer;

/** A game's detail screen from its own Intent, against the stand-in gateway (game 101: 2 gifts, 1 server opening). */
@RunWith(RobolectricTestRunner.class)
public class DetailGameActivityTest {
    @ClassRule
    public static final Gateway gateway = new Gateway();

    /** The text of the tab's title (child 0) or badge (child 1). */
    static String tab(ViewGroup indicator, int index, int child) {
        return ((TextView) ((ViewGroup) indicator.getChildAt(index)).getChildAt(child)).getText().toString();
    }

    public static View page(DetailGameActivity detail, Class<?> type) {
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        return null;
    }

    @Test
    public void gameShowsItsStaticAndDynamicDataTabsSupportAndGifts() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DetailGameActivity.class).putExtra("gameid", "101");
        DetailGameActivity detail = Robolectric.buildActivity(DetailGameActivity.class, open).setup().get();
        View root = detail.getWindow().getDecorView();
        ViewGroup indicator = root.findViewById(R.id.id_stickynavlayout_indicator);
        waitFor(() -> indicator.getChildCount() == 3 && tab(indicator, 1, 1).equals("2") && tab(indicator, 2, 1).equals("1"));
        assertEquals("星河远征", text(root, R.id.detail_game_title));
        assertEquals("86.5M", text(root, R.id.detail_header_size));
        assertEquals("策略", text(root, R.id.detail_header_type));
        assertEquals("简介", tab(indicator, 0, 0));
        assertEquals("礼包", tab(indicator, 1, 0));
        assertEquals("开服", tab(indicator, 2, 0));

        View intro = page(detail, DetailGameIntroFragment.class);
        assertEquals(View.VISIBLE, intro.findViewById(R.id.detail_intro_kefu).getVisibility());
        assertEquals("客服QQ：1000000", text(intro, R.id.detail_game_text_kefu));
        assertEquals("1.3.2", text(intro, R.id.intro_bottom_version));

        RecyclerView gifts = page(detail, DetailGameLibaoFragment.class).findViewById(R.id.id_stickynavlayout_innerscrollview);
        waitFor(() -> gifts.getChildCount() >= 2);
        assertEquals("VIP特权礼包", text(gifts.getChildAt(0), R.id.liBaoTitle));
        assertEquals("新手礼包", text(gifts.getChildAt(1), R.id.liBaoTitle));
        assertEquals("94%", text(gifts.getChildAt(1), R.id.tv_libao_residue));
        // The two-paragraph intro fits the folded lines: no 展开 toggle.
        assertEquals(View.GONE, intro.findViewById(R.id.expand_collapse).getVisibility());
    }

    @Test
    public void shareBeforeTheGameIsInDoesNothingThenCopiesItsLink() throws Exception {
        GatewayServer stopped = GatewayServer.start(0);
        stopped.stop();
        ApiConfig.gatewayUrl = stopped.baseUrl + "v1/";
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DetailGameActivity.class).putExtra("gameid", "101");
        DetailGameActivity detail = Robolectric.buildActivity(DetailGameActivity.class, open).setup().get();
        View retry = ((ViewGroup) detail.findViewById(R.id.default_loading_view)).getChildAt(2);
        waitFor(() -> retry.getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.detail_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.subject_copy_url).performClick();

        ApiConfig.initUrls();
        retry.performClick();
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.detail_game_title).equals("星河远征"));
        detail.findViewById(R.id.detail_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.subject_copy_url).performClick();
        // The share button takes taps again once the main looper has run.
        idle();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(gateway.baseUrl + "share/101.html", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** A finger that drags the list to its end, rests there and lifts, with nothing run in between. */
    private static void liftAtTheEnd(View list) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 250, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, -100000, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 50, -100000, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, 50, -100000, 0));
    }

    private static List<String> giftTitles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.liBaoTitle);
            if (title != null) titles.add(title.getText().toString());
        }
        return titles;
    }

    @Test
    public void giftListEndReachedTwiceBeforeItsNextPageLoadsEachPageOnceInOrder() throws Exception {
        // Game 101 with 252 gifts: pages of 100, 100 and 52, newest first.
        GatewayServer many = Gateway.edited(data -> {
            JsonArray gifts = data.getAsJsonArray("gifts");
            JsonObject first = gifts.get(0).getAsJsonObject();
            for (int i = 1001; i <= 1250; i++) {
                JsonObject gift = first.deepCopy();
                gift.addProperty("id", String.valueOf(i));
                gift.addProperty("title", "礼包" + i);
                gifts.add(gift);
            }
        });
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DetailGameActivity.class).putExtra("gameid", "101");
        DetailGameActivity detail = Robolectric.buildActivity(DetailGameActivity.class, open).setup().get();
        waitFor(() -> page(detail, DetailGameLibaoFragment.class) != null);
        RecyclerView gifts = page(detail, DetailGameLibaoFragment.class).findViewById(R.id.id_stickynavlayout_innerscrollview);
        waitFor(() -> giftTitles(gifts).size() == 100);
        // The user picks the 礼包 tab.
        ((ViewGroup) detail.findViewById(R.id.id_stickynavlayout_indicator)).getChildAt(1).performClick();
        waitFor(() -> true);

        // The second lift comes before page 2 is in: no other page is asked for meanwhile.
        liftAtTheEnd(gifts);
        liftAtTheEnd(gifts);
        waitFor(() -> giftTitles(gifts).size() >= 200);
        // Time for any other page in flight to come in.
        for (int i = 0; i < 20; i++) waitFor(() -> true);
        assertEquals(200, giftTitles(gifts).size());
        liftAtTheEnd(gifts);
        waitFor(() -> giftTitles(gifts).size() >= 252);
        List<String> expected = new ArrayList<>();
        for (int i = 1250; i > 1000; i--) expected.add("礼包" + i);
        expected.add("VIP特权礼包");
        expected.add("新手礼包");
        assertEquals(expected, giftTitles(gifts));
        many.stop();
        ApiConfig.initUrls();
    }
}
