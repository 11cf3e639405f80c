/*
 * Loads gift packs from ApiUrls.gift_gl one page at a time. onCreateView sends the first request,
 * the scroll listener asks for the next page when scrolling stops at the bottom, and onRetry
 * starts over at page 1. Two BaseFragment flags steer this. isLoaded marks a request in flight,
 * and isPrepared is set once a short page or a business failure shows that no more pages remain.
 * After each successful page, the running count is dispatched to the eventId taken from the
 * arguments.
 */
package com.melrevan.update399.main.gdetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.melrevan.update399.ApiUrls;
import com.melrevan.update399.R;
import com.melrevan.update399.UserManager;
import com.melrevan.update399.adapter.LoadMoreAdapter;
import com.melrevan.update399.base.BaseFragment;
import com.melrevan.update399.bean.LiBaoBean;
import com.melrevan.update399.network.HttpRequests;
import com.melrevan.update399.network.ResultCallback;
import com.melrevan.update399.pool.EventDispatcher;
import com.melrevan.update399.view.DefaultLoadingView;
import com.melrevan.update399.viewbinder.LiBaoListBinder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Lists the gift packs for one game with paged loading, and reports the count loaded so far back
 * through the event id it was given.
 */
public class DetailGameLibaoFragment extends BaseFragment implements DefaultLoadingView.LoadingListener{

    /**
     * Both views are filled by DetailGameLibaoFragment_ViewBinding during ButterKnife.bind.
     */
    RecyclerView mRecyclerview;
    DefaultLoadingView mDefaultLoadingView;

    /**
     * Sent as game_id with every request.
     */
    private String gameId;
    private String eventId;

    private LoadMoreAdapter adapter;

    private View rootView;

    /**
     * Static, so it is shared by all instances, and each newInstance call overwrites it. It
     * therefore holds the hash code of the most recently created fragment, which is sent as the
     * level of every dispatch.
     */
    public static int fragmentId = 0;
    public static DetailGameLibaoFragment newInstance(String gameId,String eventId) {
        Bundle args = new Bundle();
        args.putString("gameid", gameId);
        args.putString("eventID",eventId);
        DetailGameLibaoFragment fragment = new DetailGameLibaoFragment();
        fragment.setArguments(args);
        fragmentId = fragment.hashCode();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The keys "gameid" and "eventID" must match the ones written in newInstance.
        Bundle bundle = getArguments();
        if (bundle != null) {
            gameId = bundle.getString("gameid");
            eventId = bundle.getString("eventID");
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds the query with fixed filters, the current pageNum and 100 rows per page; uid is added
     * only for a logged-in user. The success, business-failure and network-failure callbacks each
     * clear isLoaded before anything else.
     */
    private void loadLibaoList(){
        // Set while a page is in flight (isLoaded), so scrolling asks for no other page meanwhile.
        isLoaded = true;
        boolean isLogin = UserManager.getInstance().isLoggedIn();
        // LinkedHashMap keeps the parameters in the order they are put.
        Map<String,Object> map = new LinkedHashMap<>();
        map.put("status","0");
        map.put("order","desc");
        map.put("order_column","id");
        map.put("commend","0");
        map.put("page", pageNum);
        map.put("list_rows",100);
        map.put("game_id", gameId);
        if (isLogin) {
            // Relies on getUserInfo() being non-null whenever isLoggedIn() is true.
            map.put("uid", UserManager.getInstance().getUserInfo().getUid());
        }
        HttpRequests.get(activity, ApiUrls.gift_gl, map, new ResultCallback<ArrayList<LiBaoBean>>(
                activity, new com.google.gson.reflect.TypeToken<ArrayList<LiBaoBean>>(){}.getType()) {
            @Override
            public void onBizFailure(int errorCode, String errorMessage) {
                isLoaded = false;
                isPrepared = true;
                if (pageNum == 1) {
                    mDefaultLoadingView.showEmpty();
                } else {
                    adapter.showNoMore();
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMessage) {
                isLoaded = false;
                if (pageNum == 1) {
                    mDefaultLoadingView.showError();
                } else {
                    adapter.showLoadFailed();
                    showToast(errorMessage);
                }
                // Undoes the scroll listener's increment, so the next scroll asks for the same
                // page again. A failure on page 1 leaves pageNum at 0 until onRetry sets it back
                // to 1.
                pageNum--;
            }

            @Override
            public void onSuccess(ArrayList<LiBaoBean> data, int bizSuccess) {
                isLoaded = false;
                if (pageNum == 1) {
                    mDefaultLoadingView.setVisible(View.GONE);
                    adapter.replaceItems(data);
                } else {
                    adapter.appendItems(data);
                }

                // For example, with pageSize 10, a page of 7 gifts ends paging and shows the
                // footer, while a page of 10 leaves paging open.
                if (data.size() < pageSize){
                    isPrepared = true;
                    adapter.showNoMore();
                }
                //礼包数量: every gift loaded so far, the footer left out
                EventDispatcher.dispatch(eventId,1,fragmentId,""+(adapter.getItems().size() - 1));
            }
        });
    }

    @Override
    public void onRetry() {
        // Page 1 on success goes through replaceItems, so rows from earlier pages are dropped.
        pageNum = 1;
        mDefaultLoadingView.showLoading();
        loadLibaoList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_sticknavigaion_recyclerview, container, false);
            ButterKnife.bind(this, rootView);

            mDefaultLoadingView.setOnDefaultLoadingListener(this);

            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            mRecyclerview.setLayoutManager(layoutManager);

            adapter = new LoadMoreAdapter();
            adapter.register(LiBaoBean.class, new LiBaoListBinder("detail"));
            mRecyclerview.setAdapter(adapter);

            mRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    // Loads the next page only when scrolling stops with the last item visible,
                    // more pages may remain and no page is in flight.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem == layoutManager.getItemCount() - 1) {
                        if (!isPrepared && !isLoaded){
                            // The page number is raised before the request; onFailure lowers it
                            // again if the request fails.
                            pageNum++;
                            loadLibaoList();
                        }
                    }

                }
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                }
            });

            // Runs once, because the rootView check guards the whole setup.
            loadLibaoList();
        }
        return rootView;
    }
}
