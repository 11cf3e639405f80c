package com.melrevan.update399.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrevan.update399.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import me.drakeet.multitype.ItemViewBinder;

@RunWith(RobolectricTestRunner.class)
public class LoadMoreAdapterTest {

    static class NameBinder extends ItemViewBinder<String, RecyclerView.ViewHolder> {
        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        protected void onBindViewHolder(RecyclerView.ViewHolder holder, String name) {
            ((TextView) holder.itemView).setText(name);
        }
    }

    private static String text(RecyclerView list, int index, int id) {
        View row = list.getChildAt(index);
        return ((TextView) (id == 0 ? row : row.findViewById(id))).getText().toString();
    }

    @Test
    public void listShowsItemsThenTheFooterAndItsStates() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        activity.setContentView(list);
        list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        LoadMoreAdapter adapter = new LoadMoreAdapter();
        adapter.register(String.class, new NameBinder());
        list.setAdapter(adapter);

        adapter.replaceItems(Arrays.asList("a", "b"));
        assertEquals(3, list.getChildCount());
        assertEquals("a", text(list, 0, 0));
        assertEquals("b", text(list, 1, 0));
        assertEquals("加载中~", text(list, 2, R.id.item_tv_status_info));

        // New pages go in before the footer, which stays last.
        adapter.appendItems(Arrays.asList("c"));
        assertEquals(4, list.getChildCount());
        assertEquals("c", text(list, 2, 0));

        adapter.showNoMore();
        assertEquals("没有了~", text(list, 3, R.id.item_tv_status_info));
        assertEquals(View.GONE, list.getChildAt(3).findViewById(R.id.progressBar).getVisibility());

        // An item put in at the top keeps the one footer last.
        adapter.insertItem(0, "z");
        assertEquals(5, list.getChildCount());
        assertEquals("z", text(list, 0, 0));
        assertEquals("没有了~", text(list, 4, R.id.item_tv_status_info));

        adapter.removeFooter();
        adapter.replaceItems(Arrays.asList("d"));
        assertEquals(1, list.getChildCount());
        assertEquals("d", text(list, 0, 0));
    }
}
