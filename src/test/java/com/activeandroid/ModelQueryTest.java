package com.activeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.melrevan.update399.bean.SearchHistory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The search history's rows as GameSearchHotHistoryView keeps them: newest first, at most 11, trimmed and cleared. */
@RunWith(RobolectricTestRunner.class)
public class ModelQueryTest {
    private static SearchHistory save(String name, long time) {
        SearchHistory history = new SearchHistory();
        history.setSearchName(name);
        history.setTime(time);
        history.save();
        return history;
    }

    private static List<String> names(List<SearchHistory> rows) {
        List<String> names = new ArrayList<>();
        for (SearchHistory row : rows) {
            names.add(row.getSearchName() + "@" + row.getTime());
        }
        return names;
    }

    @Test
    public void selectsInOrderWithLimitAndUpdatesDeletesByRow() {
        save("仙侠", 10L);
        SearchHistory old = save("it's \"quoted\"", 20L);
        SearchHistory newest = save("传奇", 30L);

        List<SearchHistory> rows = new Select().from(SearchHistory.class).orderBy("time DESC").limit(2).execute();
        assertEquals("[传奇@30, it's \"quoted\"@20]", names(rows).toString());

        newest.setTime(5L);
        newest.save();
        old.delete();
        rows = new Select().from(SearchHistory.class).orderBy("time DESC").execute();
        assertEquals("[仙侠@10, 传奇@5]", names(rows).toString());
        assertEquals(newest.getId(), rows.get(1).getId());

        new Delete().from(SearchHistory.class).execute();
        assertTrue(new Select().from(SearchHistory.class).execute().isEmpty());
    }
}
