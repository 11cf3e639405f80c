package com.melrevan.update399.main.gdetail;

import static com.melrevan.update399.Gateway.text;
import static com.melrevan.update399.Gateway.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melrevan.update399.Gateway;
import com.melrevan.update399.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
}
