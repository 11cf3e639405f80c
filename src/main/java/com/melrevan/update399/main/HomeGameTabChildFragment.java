/*
 * Shows one paged list of game entries in a RecyclerView, fetched from ApiUrls.game_ngl with the
 * list kind sent as the "flag" parameter. refresh loads page 1 and replaces the rows, while
 * loadMore appends the next page when scrolling stops on the last row; every callback clears
 * isLoaded. For kind 26 first-load results appear on the fragment's own DefaultLoadingView. For
 * other kinds they are sent through EventDispatcher to eventId, and HomeGameTabFragment.homeTabId
 * events from the parent start a reload.
 */
package com.melrevan.update399.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.melrevan.update399.ApiUrls;
import com.melrevan.update399.R;
import com.melrevan.update399.adapter.LoadMoreAdapter;
import com.melrevan.update399.base.BaseFragment;
import com.melrevan.update399.bean.GameInfoBean;
import com.melrevan.update399.network.HttpRequests;
import com.melrevan.update399.network.ResultCallback;
import com.melrevan.update399.pool.EventDispatcher;
import com.melrevan.update399.view.DefaultLoadingView;
import com.melrevan.update399.viewbinder.NormalGameViewBinder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class HomeGameTabChildFragment extends BaseFragment {
    private LoadMoreAdapter adapter;

    DefaultLoadingView defaultLoadingView;
    RecyclerView recyclerview;


    /**
     * Sent to the server as "flag", and compared with 26 to decide how load results are reported.
     */
    private int type;

    private View rootView;

    /**
     * The type and event id travel in the arguments bundle, while statsDisabled is set directly on
     * the new instance.
     */
    public static HomeGameTabChildFragment newInstance(int type, String eventId) {
        Bundle arguments = new Bundle();
        arguments.putInt("type", type);
        arguments.putString("eventid", eventId);
        HomeGameTabChildFragment fragment = new HomeGameTabChildFragment();
        fragment.setArguments(arguments);
        fragment.statsDisabled = true;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The arguments are read before super.onCreate so the base class already sees type and eventId.
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
            eventId = bundle.getString("eventid");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The view is built only once and kept in rootView, so a later onCreateView returns the
        // same list, adapter and scroll listener without loading again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.recyclerview, container, false);
            ButterKnife.bind(this, rootView);

            // Only kind 26 shows the built-in loading view, and its retry starts a first-time
            // refresh.
            if (type == 26) {
                defaultLoadingView.setVisible(View.VISIBLE);
                defaultLoadingView.setOnDefaultLoadingListener(new DefaultLoadingView.LoadingListener() {
                    @Override
                    public void onRetry() {
                        refresh(true);
                    }
                });
            } else {
                defaultLoadingView.setVisible(View.GONE);
            }

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
            linearLayoutManager.setAutoMeasureEnabled(true);
            recyclerview.setLayoutManager(linearLayoutManager);
            adapter = new LoadMoreAdapter();
            // Rows of GameInfoBean are drawn by NormalGameViewBinder.
            adapter.register(GameInfoBean.class, new NormalGameViewBinder());
            recyclerview.setAdapter(adapter);
            // The first page is requested as soon as the view exists.
            refresh(true);

            recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // More rows load only when scrolling has stopped on the last row and
                    // isPrepared is still false. isPrepared becomes true after a short page or a
                    // business failure, so the end of the list is not requested again until the
                    // next refresh.
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    // 当不滑动时
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem == layoutManager.getItemCount() - 1 && !isPrepared) {
                        // 获取更多数据
                        loadMore();
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
        }

        return rootView;
    }

    /**
     * Requests page pageNum + 1 and advances pageNum only on success, so a failed page is
     * requested again on the next scroll; e.g. with pageNum 1 it fetches page 2, and pageNum
     * becomes 2 once that page arrives.
     */
    private void loadMore() {
        // Skipped while a page is in flight (isLoaded).
        if (isLoaded) return;
        // Set before the request, so another idle scroll, or a refresh, is skipped until one of
        // the callbacks clears it.
        isLoaded = true;
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("flag", type);
        params.put("page", pageNum + 1);
        params.put("list_rows", pageSize);
        HttpRequests.get(activity, ApiUrls.game_ngl, params, new ResultCallback<ArrayList<GameInfoBean>>(activity, new com.google.gson.reflect.TypeToken<ArrayList<GameInfoBean>>() {
        }.getType()) {
            @Override
            public void onBizFailure(int errCode, String errorMsg) {
                // A business failure is treated as the end of the list, and no further pages are
                // requested.
                isLoaded = false;
                isPrepared = true;
                adapter.showNoMore();
            }

            @Override
            public void onFailure(int errCode, String errorMsg) {
                // This failure leaves isPrepared false, so scrolling to the end again retries the
                // same page.
                isLoaded = false;
                adapter.showLoadFailed();
                showToast(errorMsg);

            }

            @Override
            public void onSuccess(ArrayList<GameInfoBean> data, int totalCount) {
                isLoaded = false;
                    pageNum += 1;
                adapter.appendItems(data);
                // A short page, e.g. 7 rows when pageSize is 10, shows that there is nothing more
                // to load.
                if (data.size() < pageSize) {
                    isPrepared = true;
                    adapter.showNoMore();
                }
            }
        });
    }
    public static int eventCode;
    /**
     * Tag used for EventDispatcher results; it starts from the arguments and is replaced by the
     * payload of reload events.
     */
    private String eventId;

    @Override
    public void onResume() {
        super.onResume();
        // The first child fragment to resume clears the shared flag, and notifyDataSetChanged only
        // rebinds the current rows without fetching anything.
        if (activity instanceof HomeActivity && ((HomeActivity) activity).needRefresh) {
            ((HomeActivity) activity).needRefresh = false;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onEvent(String tag, int type, int level, Object payload) {
        super.onEvent(tag, type, level, payload);
        // Both event types take the payload as the new eventId before reloading; type 1 reloads as
        // a later refresh and type 2 as a first-time one, which changes the codes that are
        // dispatched.
        if (type == 1 &&level== HomeGameTabFragment.homeTabId){
            eventId = (String) payload;
            refresh(false);
        }
        if (type == 2 &&level== HomeGameTabFragment.homeTabId){
            eventId = (String) payload;
            refresh(true);
        }
    }

    /**
     * Resets paging to page 1 and isPrepared to false, so loadMore can run again, then replaces
     * the rows. isFirstTime selects the codes sent to eventId with eventCode as level. For a first
     * load these are 3 on success, 2 on business failure and 1 on failure; for a later refresh
     * they are 5 on success or business failure and 4 on failure.
     */
    private void refresh(final boolean isFirstTime) {
        if (isLoaded) return;
        isPrepared = false;
        pageNum = 1;
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("flag", type);
        params.put("page", pageNum);
        params.put("list_rows", pageSize);
        HttpRequests.get(activity, ApiUrls.game_ngl, params, new ResultCallback<ArrayList<GameInfoBean>>(activity, new com.google.gson.reflect.TypeToken<ArrayList<GameInfoBean>>() {
        }.getType()) {
            @Override
            public void onBizFailure(int errCode, String errorMsg) {
                isLoaded = false;
                isPrepared = true;
                if (isFirstTime) {
                    if (HomeGameTabChildFragment.this.type == 26) {
                        defaultLoadingView.showEmpty();
                    } else {
                        EventDispatcher.dispatch(eventId, 2, eventCode, null);
                    }
                } else {
                    EventDispatcher.dispatch(eventId, 5, eventCode, null);
                }
            }

            @Override
            public void onFailure(int errCode, String errorMsg) {
                isLoaded = false;
                if (isFirstTime) {
                    if (HomeGameTabChildFragment.this.type == 26) {
                        defaultLoadingView.showError();
                    } else {
                        EventDispatcher.dispatch(eventId, 1, eventCode, null);
                    }
                } else {
                    EventDispatcher.dispatch(eventId, 4, eventCode, null);
                }
            }

            @Override
            public void onSuccess(ArrayList<GameInfoBean> data, int totalCount) {
                isLoaded = false;
                // The old rows are cleared before the new first page is put in.
                adapter.clearItems();
                adapter.replaceItems(data);
                if (data.size() < pageSize) {
                    isPrepared = true;
                    adapter.showNoMore();
                }
                if (isFirstTime) {
                    // Kind 26 hides its loading view instead of dispatching a result.
                    if (HomeGameTabChildFragment.this.type == 26) {
                        defaultLoadingView.setVisible(View.GONE);
                    } else {
                        EventDispatcher.dispatch(eventId, 3, eventCode, null);
                    }
                } else {
                    EventDispatcher.dispatch(eventId, 5, eventCode, null);
                }
            }
        });
    }
}
