package com.melrevan.update399.user;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.melrevan.update399.ApiUrls;
import com.melrevan.update399.R;
import com.melrevan.update399.UserManager;
import com.melrevan.update399.adapter.LoadMoreAdapter;
import com.melrevan.update399.base.ActionBarFragmentActivity;
import com.melrevan.update399.bean.GameInfoBean;
import com.melrevan.update399.network.HttpRequests;
import com.melrevan.update399.network.ResultCallback;
import com.melrevan.update399.pool.EventDispatcher;
import com.melrevan.update399.view.DefaultLoadingView;
import com.melrevan.update399.viewbinder.GameRecordViewBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 游戏记录：the games the user has played, paged from rss_od. Opened from "mine" it shows download
 * buttons; opened from "rebate" each row's add action sends the game back to the opener and closes.
 */
public class UserGameRecordActivity extends ActionBarFragmentActivity implements DefaultLoadingView.LoadingListener {

    public static int pageHashCode;

    private String eventId;
    private DefaultLoadingView defaultLoadingView;
    private LoadMoreAdapter adapter;
    private boolean noMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_recyclerview);
        eventId = getIntent().getStringExtra("eventID");
        pageHashCode = activity.hashCode();
        defaultLoadingView = findViewById(R.id.default_loading_view);
        defaultLoadingView.setOnDefaultLoadingListener(this);
        RecyclerView recyclerView = findViewById(R.id.base_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        adapter = new LoadMoreAdapter();
        adapter.register(GameInfoBean.class, new GameRecordViewBinder(getIntent().getStringExtra("from"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventDispatcher.dispatch(eventId, 1, pageHashCode, v.getTag());
                finish();
            }
        }));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lm.findLastVisibleItemPosition() == lm.getItemCount() - 1 && !noMore && !isLoading) {
                    loadRecord(pageNum + 1);
                }
            }
        });
        defaultLoadingView.showLoading();
        loadRecord(1);
    }

    @Override
    public void onRetry() {
        defaultLoadingView.showLoading();
        loadRecord(1);
    }

    private void loadRecord(final int page) {
        isLoading = true;
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserManager.getInstance().getUserInfo().getUid());
        params.put("page", page);
        params.put("list_rows", pageSize);
        HttpRequests.post(activity, ApiUrls.rss_od, params, new ResultCallback<ArrayList<GameInfoBean>>(activity,
                new TypeToken<ArrayList<GameInfoBean>>() {
                }.getType()) {
            @Override
            public void onSuccess(ArrayList<GameInfoBean> data, int code) {
                isLoading = false;
                pageNum = page;
                defaultLoadingView.setVisible(View.GONE);
                if (page == 1) {
                    adapter.replaceItems(data);
                } else {
                    adapter.appendItems(data);
                }
                noMore = data.size() < pageSize;
                if (noMore) {
                    adapter.showNoMore();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                isLoading = false;
                if (page == 1) {
                    defaultLoadingView.showError();
                } else {
                    adapter.showLoadFailed();
                }
            }

            @Override
            public void onBizFailure(int code, String msg) {
                isLoading = false;
                noMore = true;
                if (page == 1) {
                    defaultLoadingView.showEmpty();
                } else {
                    adapter.showNoMore();
                }
            }
        });
    }

    @Override
    public void onActionBarInitialized(ActionBarHolder actionBar) {
        actionBar.setLeftTitle("游戏记录");
    }
}
