/*
 * Shows search suggestions for a typed keyword as a vertical list and hides itself when there is
 * nothing current to show. loadRecommend asks the search endpoint for at most five rows. On
 * success it fills the LoadMoreAdapter with the reply's game_info entry and its list, using the
 * binders registered for GameInfoBean and SearchKeyWordsBean. Each reply is checked against
 * currentKeyword before it touches the view, so only the latest request can change what is shown.
 */
package com.melrevan.update399.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrevan.update399.ApiUrls;
import com.melrevan.update399.R;
import com.melrevan.update399.adapter.LoadMoreAdapter;
import com.melrevan.update399.bean.GameInfoBean;
import com.melrevan.update399.bean.SearchKeyWordsBean;
import com.melrevan.update399.network.HttpRequests;
import com.melrevan.update399.network.ResultCallback;
import com.melrevan.update399.viewbinder.NormalGameViewBinder;
import com.melrevan.update399.viewbinder.SearchKeyWordsViewBinder;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 显示联想搜索的结果，包含所有包含此字段的游戏名称
 */
public class GameSearchRecommendView extends LinearLayout {

    private Context context;
    private RecyclerView recyclerView;
    private LoadMoreAdapter adapter;
    /** The keyword last asked for; an answer for any other keyword comes too late and is dropped. */
    private String currentKeyword;

    public GameSearchRecommendView(Context context) {
        this(context,null);
    }

    public GameSearchRecommendView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public GameSearchRecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews(){
        View v = LayoutInflater.from(context).inflate(R.layout.search_recyclerview,this);
        recyclerView = v.findViewById(R.id.search_recyclerview);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(manager);
        adapter = new LoadMoreAdapter();
        // Only one request of up to five rows is made per keyword, so the list carries no
        // load-more footer.
        adapter.removeFooter();
        adapter.register(GameInfoBean.class,new NormalGameViewBinder());
        adapter.register(SearchKeyWordsBean.class,new SearchKeyWordsViewBinder());
        recyclerView.setAdapter(adapter);
        //点击本View之外的部分，允许关闭
        v.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                GameSearchRecommendView.this.setVisibility(GONE);
            }
        });
    }

    public void setEventID(String eventID){

    }

    public void loadRecommend(Activity activity,final String keyword){
        // Recorded before the empty check so that clearing the text also voids requests in flight.
        // After typing "ab" and then clearing, the reply for "ab" no longer equals the current ""
        // and is dropped instead of reopening the list.
        currentKeyword = keyword;
        if (TextUtils.isEmpty(keyword)){
            setVisibility(GONE);
            return;
        }
        ApiUrls url = ApiUrls.game_s;
        Map<String,Object> params = new LinkedHashMap<>();
        params.put("keyword",keyword);
        params.put("list_rows",5);
        HttpRequests.get(activity, url, params, new ResultCallback<SearchKeyWordsBean>(activity, SearchKeyWordsBean.class) {
            @Override
            public void onSuccess(SearchKeyWordsBean result, int bizID) {
                if (result != null && keyword.equals(currentKeyword)){
                    // game_info goes in through setSingleItem before the list entries are
                    // appended. The view is made visible only after a reply has filled it.
                    adapter.setSingleItem(result.game_info);
                    adapter.appendItems(result.list);
                    setVisibility(VISIBLE);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // Any network or business failure for the latest keyword hides the suggestions
                // rather than showing stale results.
                if (keyword.equals(currentKeyword)) {
                    setVisibility(GONE);
                }
            }

            @Override
            public void onBizFailure(int bizCode, String bizMessage) {
                if (keyword.equals(currentKeyword)) {
                    setVisibility(GONE);
                }
            }
        });
    }
}
