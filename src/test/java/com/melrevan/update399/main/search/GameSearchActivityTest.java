package com.melrevan.update399.main.search;

import static com.melrevan.update399.Gateway.idle;
import static com.melrevan.update399.Gateway.shows;
import static com.melrevan.update399.Gateway.text;
import static com.melrevan.update399.Gateway.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.activeandroid.query.Select;
import com.melrevan.update399.ApiConfig;
import com.melrevan.update399.Gateway;
import com.melrevan.update399.R;
import com.melrevan.update399.bean.SearchHistory;
import com.melrevan.update399.main.gdetail.DetailGameActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameSearchActivityTest {
    @ClassRule
    public static final Gateway gateway = new Gateway();

    @Before
    public void setUp() {
        ApiConfig.initUrls();
    }

    private static void saveHistory(String word, long time) {
        SearchHistory history = new SearchHistory();
        history.setSearchName(word);
        history.setTime(time);
        history.save();
    }

    private static GameSearchActivity search(String word) {
        GameSearchActivity activity = Robolectric.buildActivity(GameSearchActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.game_search_input)).setText(word);
        activity.findViewById(R.id.game_search_btn).performClick();
        return activity;
    }

    @Test
    public void hotWordsAndHistoryShowBeforeTypingAndClearEmptiesTheHistory() throws Exception {
        saveHistory("仙侠", 1L);
        saveHistory("三国", 2L);
        GameSearchActivity activity = Robolectric.buildActivity(GameSearchActivity.class).setup().get();
        ViewGroup hotWords = activity.findViewById(R.id.gameSearch_hotkey_list);
        waitFor(() -> hotWords.getChildCount() == 10);
        assertTrue(shows(hotWords, "星河远征"));
        ViewGroup history = activity.findViewById(R.id.gameSearch_history_list);
        assertEquals("三国", text(history.getChildAt(0), R.id.item_hotkeys));
        assertEquals("仙侠", text(history.getChildAt(1), R.id.item_hotkeys));

        activity.findViewById(R.id.gameSearch_clear_history).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.gameSearch_history_record).getVisibility());
        assertTrue(new Select().from(SearchHistory.class).execute().isEmpty());
    }

    @Test
    public void wordMatchingTwoGamesListsBothSavesTheWordAndOpensAResult() throws Exception {
        saveHistory("仙侠", 1L);
        GameSearchActivity activity = search("动作");
        RecyclerView results = activity.findViewById(R.id.game_search_result);
        waitFor(() -> results.getChildCount() == 2 && OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        idle();
        // The suggestions for the typed word have come too, and stay hidden under the results.
        assertEquals(View.GONE, activity.findViewById(R.id.game_search_recommend).getVisibility());
        assertEquals("机甲狂潮", text(results.getChildAt(0), R.id.item_game_title));
        assertEquals("暗夜猎手", text(results.getChildAt(1), R.id.item_game_title));
        List<SearchHistory> history = new Select().from(SearchHistory.class).orderBy("time DESC").execute();
        assertEquals("动作", history.get(0).getSearchName());
        assertEquals(2, history.size());

        results.getChildAt(1).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailGameActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("111", open.getStringExtra("gameid"));
    }

    @Test
    public void inputClearedBeforeTheSuggestionsComeLeavesThemHidden() {
        GameSearchActivity activity = Robolectric.buildActivity(GameSearchActivity.class).setup().get();
        EditText input = activity.findViewById(R.id.game_search_input);
        input.setText("动作");
        input.setText("");
        waitFor(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        idle();
        assertEquals(View.GONE, activity.findViewById(R.id.game_search_recommend).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.game_search_hot_history).getVisibility());
    }

    @Test
    public void wordMatchingNoGameShowsTheEmptyState() throws Exception {
        GameSearchActivity activity = search("不存在的游戏");
        View loading = activity.findViewById(R.id.default_loading_view);
        waitFor(() -> shows(loading, "暂无数据"));
        assertEquals(View.GONE, activity.findViewById(R.id.game_search_result).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.game_search_hot_history).getVisibility());
    }
}
