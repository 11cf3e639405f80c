/*
 * Compound view that lists hot search keywords fetched from the server and the local search
 * history stored with ActiveAndroid, each in its own wrapped-row container. loadSearchData records
 * the event id, starts the asynchronous hotkey request and reads the history at once on the
 * calling thread. Hotkeys are copied into the shared hotkeys list that HotkeyAdapter reads, and
 * history rows are handed to HistoryAdapter; each adapter is created on its first data and reused
 * afterwards. Tapping a keyword or history entry calls EventDispatcher.dispatch(eventId, 1, 2,
 * text), and the clear button wipes the table and reloads.
 */
package com.melrevan.update399.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.melrevan.update399.ApiUrls;
import com.melrevan.update399.R;
import com.melrevan.update399.adapter.BaseHolderAdapter;
import com.melrevan.update399.bean.SearchHistory;
import com.melrevan.update399.bean.SearchHotGameBean;
import com.melrevan.update399.network.HttpRequests;
import com.melrevan.update399.network.ResultCallback;
import com.melrevan.update399.pool.EventDispatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 展示游戏搜索热词以及搜索历史
 * 搜索历史使用SQLite保存
 */
public class GameSearchHotHistoryView extends LinearLayout implements View.OnClickListener{

    private Context context;
    private View hotkeyContainer;
    private AutoLineView hotkeyList;
    private AutoLineView historyList;
    /**
     * Backing store for HotkeyAdapter; it is cleared and refilled in place, so the adapter keeps
     * reading the same list object.
     */
    private List<String> hotkeys = new ArrayList<>();
    private HotkeyAdapter hotkeyAdapter;
    private HistoryAdapter historyAdapter;
    private View historyContainer;

    /**
     * Set by loadSearchData and read by both adapters' click listeners; it is null until then.
     */
    private String eventId;
    public GameSearchHotHistoryView(Context context) {
        this(context,null);
    }

    public GameSearchHotHistoryView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public GameSearchHotHistoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews(){
        View v = LayoutInflater.from(context).inflate(R.layout.game_search_hot_history_layout,this);
        hotkeyContainer = v.findViewById(R.id.gameSearch_hotkey_linear_content);
        hotkeyList = (com.melrevan.update399.view.AutoLineView) v.findViewById(R.id.gameSearch_hotkey_list);
        historyList = (com.melrevan.update399.view.AutoLineView) v.findViewById(R.id.gameSearch_history_list);
        historyContainer = v.findViewById(R.id.gameSearch_history_record);
        v.findViewById(R.id.gameSearch_clear_history).setOnClickListener(this);
    }

    public void loadSearchData(Activity activity,String eventId){
        this.eventId = eventId;
        loadHotkeys(activity);
        getHistory();
    }

    /**
     * Asks for page 1 of the hot search endpoint with list_rows 30 and word_number 10. Only the
     * hotword strings of the reply are shown, and a null result, an empty list or a failure leaves
     * the hotkey area as it was.
     */
    private void loadHotkeys(Activity activity){
        Map<String,Object> params = new HashMap<>();
        params.put("page",1);
        params.put("list_rows",30);
        params.put("word_number",10);
        HttpRequests.get(activity, ApiUrls.game_hls, params, new ResultCallback<SearchHotGameBean>(activity, SearchHotGameBean.class) {
            @Override
            public void onSuccess(SearchHotGameBean result, int bizID) {
                if (result != null){
                    List<SearchHotGameBean> hotsearch = result.hotsearch;
                    if (hotsearch != null){
                        int size = hotsearch.size();
                    }
                    List<String> hotword = result.hotword;
                    if (hotword != null && hotword.size()>0){
                        //显示所有热搜关键字
                        setHotkeyListData(result.hotword);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {

            }

            @Override
            public void onBizFailure(int bizCode, String bizMessage) {

            }
        });
    }

    private void setHotkeyListData(List<String> keyWords){
        // A null list is ignored. Otherwise the old keywords are replaced wholesale and the
        // container is made visible, so it appears only once some keywords have arrived.
        if (keyWords!=null){
            hotkeys.clear();
            hotkeys.addAll(keyWords);
            if (hotkeyAdapter == null){
                hotkeyAdapter = new HotkeyAdapter(context);
                hotkeyList.setAdapter(hotkeyAdapter);
            }
            hotkeyAdapter.notifyDataSetChanged();
            hotkeyContainer.setVisibility(VISIBLE);
        }
    }

    /**
     * 读取搜索记录
     */
    public void getHistory(){
        // Fetches one more than the ten rows shown, newest first, so an eleventh row shows that
        // the table is over the limit. With 11 rows stored, index 10 (the oldest fetched) is
        // removed from the list and deleted. With 13 stored, only that one row is deleted; the two
        // older ones stay in the table but never appear, because the query never reaches them.
        List<SearchHistory> items = new Select().from(SearchHistory.class).orderBy("time DESC").limit(11).execute();
        if (items!=null && items.size()>0){
            if (items.size() == 11){
                items.remove(10).delete();//清除掉多余的一项
            }
            historyContainer.setVisibility(VISIBLE);
            if (historyAdapter == null){
                historyAdapter = new HistoryAdapter(context);
                historyList.setAdapter(historyAdapter);
            }
            historyAdapter.setItems(items);
        }else {
            // No rows, for example right after clearing, hides the whole history block.
            historyContainer.setVisibility(GONE);
        }
    }

    /**
     * 清除历史记录
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.gameSearch_clear_history:
                // Deletes every SearchHistory row. getHistory then sees an empty result and hides
                // the history container.
                new Delete().from(SearchHistory.class).execute();
                getHistory();
                break;
        }
    }

    class HotkeyAdapter extends BaseAdapter{

        private LayoutInflater inflater;

        public HotkeyAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return hotkeys.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HotkeyViewHolder holder;
            if (convertView == null){
                convertView = inflater.inflate(R.layout.listitem_hotkey,null);
                holder = new HotkeyViewHolder();
                holder.text = convertView.findViewById(R.id.item_hotkeys);
                convertView.setTag(holder);
                // The listener is attached only when the row view is first inflated. It reads the
                // TextView's text at click time, so after the view is recycled for another
                // position it still sends the keyword currently shown.
                final HotkeyViewHolder clickHolder = holder;
                convertView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventDispatcher.dispatch(eventId,1,2,clickHolder.text.getText().toString().trim());
                    }
                });
            }else {
                holder = (HotkeyViewHolder) convertView.getTag();
            }
            // holder.keyword is stored, but the click sends the trimmed displayed text, which is
            // the same string apart from surrounding whitespace.
            holder.keyword = hotkeys.get(position);
            holder.text.setText(holder.keyword);
            return convertView;
        }

        class HotkeyViewHolder{
            String keyword;
            TextView text;
        }
    }

    class HistoryAdapter extends BaseHolderAdapter<SearchHistory,HistoryAdapter.HistoryViewHolder>{

        public HistoryAdapter(Context context) {
            super(context);
        }

        @Override
        protected HistoryViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.listitem_history,null);
            HistoryViewHolder holder = new HistoryViewHolder(view);
            return holder;
        }

        @Override
        protected void bindViewHolder(HistoryViewHolder holder, int position) {

        }

        class HistoryViewHolder extends BaseViewHolder{

            /**
             * Replaced in each bindPosition. The constructor's click listener reads it only when
             * clicked, so a recycled holder dispatches the entry it now shows.
             */
            private SearchHistory history;
            private final TextView nameText;

            public HistoryViewHolder(View itemView) {
                super(itemView);
                // listitem_history reuses the item_hotkeys id for its text view.
                nameText = itemView.findViewById(R.id.item_hotkeys);
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventDispatcher.dispatch(eventId,1,2,history.getSearchName());
                    }
                });
            }

            @Override
            public void bindPosition(int position) {
                super.bindPosition(position);
                history = HistoryAdapter.this.getItemAt(position);
                nameText.setText(history.getSearchName());
            }
        }
    }
}
