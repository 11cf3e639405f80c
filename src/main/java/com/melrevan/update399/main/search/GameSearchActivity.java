package com.melrevan.update399.main.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.melrevan.update399.ApiUrls;
import com.melrevan.update399.R;
import com.melrevan.update399.adapter.LoadMoreAdapter;
import com.melrevan.update399.base.BaseFragmentActivity;
import com.melrevan.update399.bean.GameInfoBean;
import com.melrevan.update399.bean.SearchHistory;
import com.melrevan.update399.network.HttpRequests;
import com.melrevan.update399.network.ResultCallback;
import com.melrevan.update399.util.DisplayUtils;
import com.melrevan.update399.view.DefaultLoadingView;
import com.melrevan.update399.view.GameSearchHotHistoryView;
import com.melrevan.update399.view.GameSearchRecommendView;
import com.melrevan.update399.viewbinder.NormalGameViewBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 游戏搜索：hot words and history before typing, suggestions while typing, and the game_gs result
 * list after a search. Every search is saved to the history; hot words and history entries come
 * back as event (1, 2, keyword).
 */
public class GameSearchActivity extends BaseFragmentActivity implements DefaultLoadingView.LoadingListener {

    private EditText searchInput;
    private GameSearchHotHistoryView hotHistoryView;
    private GameSearchRecommendView recommendView;
    private DefaultLoadingView defaultLoadingView;
    private RecyclerView resultList;
    private LoadMoreAdapter adapter;
    private String keyword;
    /** Set while the input is filled from a chosen word, so no suggestions are asked for. */
    private boolean settingText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_search);
        searchInput = findViewById(R.id.game_search_input);
        hotHistoryView = findViewById(R.id.game_search_hot_history);
        recommendView = findViewById(R.id.game_search_recommend);
        defaultLoadingView = findViewById(R.id.default_loading_view);
        defaultLoadingView.setOnDefaultLoadingListener(this);
        defaultLoadingView.setVisible(View.GONE);
        resultList = findViewById(R.id.game_search_result);
        resultList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        adapter = new LoadMoreAdapter();
        adapter.removeFooter();
        adapter.register(GameInfoBean.class, new NormalGameViewBinder());
        resultList.setAdapter(adapter);

        findViewById(R.id.game_search_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.game_search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(searchInput.getText().toString().trim());
            }
        });
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                search(searchInput.getText().toString().trim());
                return true;
            }
        });
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (settingText) return;
                String text = s.toString().trim();
                if (TextUtils.isEmpty(text)) {
                    resultList.setVisibility(View.GONE);
                    defaultLoadingView.setVisible(View.GONE);
                    hotHistoryView.getHistory();
                    hotHistoryView.setVisibility(View.VISIBLE);
                }
                recommendView.loadRecommend(activity, text);
            }
        });

        recommendView.setEventID(getInstanceTag());
        hotHistoryView.loadSearchData(activity, getInstanceTag());
    }

    private void search(String word) {
        if (TextUtils.isEmpty(word)) return;
        keyword = word;
        SearchHistory history = new SearchHistory();
        history.setSearchName(word);
        history.setTime(System.currentTimeMillis());
        history.save();
        DisplayUtils.hideKeyboard(activity);
        // Hides the suggestions and drops any still on their way for the typed word.
        recommendView.loadRecommend(activity, null);
        hotHistoryView.setVisibility(View.GONE);
        loadResult();
    }

    private void loadResult() {
        defaultLoadingView.showLoading();
        resultList.setVisibility(View.GONE);
        Map<String, Object> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("page", 1);
        params.put("list_rows", pageSize);
        HttpRequests.post(activity, ApiUrls.game_gs, params, new ResultCallback<ArrayList<GameInfoBean>>(activity,
                new TypeToken<ArrayList<GameInfoBean>>() {
                }.getType()) {
            @Override
            public void onSuccess(ArrayList<GameInfoBean> data, int code) {
                defaultLoadingView.setVisible(View.GONE);
                adapter.replaceItems(data);
                recommendView.setVisibility(View.GONE);
                resultList.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(int code, String msg) {
                defaultLoadingView.showError();
            }

            @Override
            public void onBizFailure(int code, String msg) {
                defaultLoadingView.showEmpty();
            }
        });
    }

    @Override
    public void onRetry() {
        loadResult();
    }

    @Override
    public void onEvent(String eventName, int code, int value, Object object) {
        if (code == 1 && value == 2) {
            settingText = true;
            searchInput.setText((String) object);
            searchInput.setSelection(searchInput.length());
            settingText = false;
            search((String) object);
        }
    }
}
