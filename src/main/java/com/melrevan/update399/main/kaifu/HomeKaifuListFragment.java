/*
 * Shows one paged list of KaifuBean entries fetched from ApiUrls.start_ns, with the title argument
 * choosing flag_type 1 for "今日开服" and 2 for anything else. The first page is requested from
 * onResume when the adapter is empty and isEnabled is set, or from onRetry on the loading view.
 * Later pages are requested when scrolling stops on the last item. The inherited isLoaded flag
 * stops a second next-page request while one is running. isPrepared is set once a page comes back
 * short or the server reports a business failure, and that stops the scroll trigger.
 */
package com.melrevan.update399.main.kaifu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.melrevan.update399.ApiUrls;
import com.melrevan.update399.R;
import com.melrevan.update399.adapter.LoadMoreAdapter;
import com.melrevan.update399.base.BaseFragment;
import com.melrevan.update399.bean.KaifuBean;
import com.melrevan.update399.network.HttpRequests;
import com.melrevan.update399.network.ResultCallback;
import com.melrevan.update399.view.DefaultLoadingView;
import com.melrevan.update399.viewbinder.KaifuViewBinder;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HomeKaifuListFragment extends BaseFragment implements DefaultLoadingView.LoadingListener {

    RecyclerView baseRecyclerview;
    DefaultLoadingView defaultLoadingView;
    private View rootView;

    private String title;
    private LoadMoreAdapter adapter;

    public HomeKaifuListFragment() {
        // Required empty public constructor
    }


    /**
     * Resets pageNum to 1 and shows the loading view. On success the adapter's items are replaced
     * rather than appended, so a retry never duplicates rows.
     */
    private void loadFirstPage() {
        pageNum = 1;
        defaultLoadingView.showLoading();
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("page", pageNum);
        params.put("list_rows", pageSize);
        // The match is an exact string comparison, so a null title or any other text sends
        // flag_type 2.
        if ("今日开服".equals(title)) {
            params.put("flag_type", 1);
        } else {
            params.put("flag_type", 2);
        }

        params.put("game_type", 1);
        HttpRequests.get(activity, ApiUrls.start_ns, params, new ResultCallback<List<KaifuBean>>(activity, new com.google.gson.reflect.TypeToken<List<KaifuBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(List<KaifuBean> data, int statusCode) {
                defaultLoadingView.setVisible(View.GONE);
                adapter.replaceItems(data);
                // A page shorter than pageSize is taken as the last one. If pageSize were 10 and 7
                // items arrived, the footer switches to "no more" and isPrepared blocks further
                // scroll loads.
                if (data.size() < pageSize) {
                    isPrepared = true;
                    adapter.showNoMore();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                defaultLoadingView.showError();
            }

            @Override
            public void onBizFailure(int code, String msg) {
                // A business failure on the first page is shown as an empty list and also ends
                // paging.
                isPrepared = true;
                defaultLoadingView.showEmpty();
            }
        });
    }

    private void loadNextPage() {
        // isLoaded is set before the request and cleared in each of the three callbacks, so only
        // one next-page request runs at a time.
        if (isLoaded) return;
        isLoaded = true;
        Map<String, Object> params = new LinkedHashMap<>();
        // pageNum itself advances only in onSuccess. After page 1, this asks for page 2; if that
        // fails, pageNum stays 1 and the next scroll asks for page 2 again.
        params.put("page", pageNum + 1);
        params.put("list_rows", pageSize);
        if ("今日开服".equals(title)) {
            params.put("flag_type", 1);
        } else {
            params.put("flag_type", 2);
        }

        params.put("game_type", 1);
        HttpRequests.get(activity, ApiUrls.start_ns, params, new ResultCallback<List<KaifuBean>>(activity, new com.google.gson.reflect.TypeToken<List<KaifuBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(List<KaifuBean> data, int statusCode) {
                isLoaded = false;
                pageNum++;
                adapter.appendItems(data);
                if (data.size() < pageSize) {
                    isPrepared = true;
                    adapter.showNoMore();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                isLoaded = false;
                // isPrepared is left unchanged here, so the next idle scroll at the end retries
                // the same page.
                adapter.showLoadFailed();
                showToast(msg);
            }

            @Override
            public void onBizFailure(int code, String msg) {
                isLoaded = false;
                isPrepared = true;
                adapter.showNoMore();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // isEnabled is cleared before loading, so a later resume while the list is still empty
        // does not start a second first-page request.
        if (adapter.getItems().size() == 0 && isEnabled) {
            isEnabled = false;
            loadFirstPage();
        }
    }

    public static HomeKaifuListFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("title", type);
        HomeKaifuListFragment fragment = new HomeKaifuListFragment();
        fragment.setArguments(args);
        fragment.statsDisabled = true;
        return fragment;
    }

    /**
     * 重新加载控件
     */
    @Override
    public void onRetry() {
        loadFirstPage();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // The inflated view is cached in rootView, so binding, the adapter and the scroll listener
        // are set up once even if the view is requested again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_recyclerview, null);
            ButterKnife.bind(this, rootView);
            defaultLoadingView.setOnDefaultLoadingListener(this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            baseRecyclerview.setLayoutManager(layoutManager);
            adapter = new LoadMoreAdapter();
            adapter.register(KaifuBean.class, new KaifuViewBinder());
            baseRecyclerview.setAdapter(adapter);

            baseRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    LinearLayoutManager recycleLayoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                    int lastVisiblePosition = recycleLayoutManager.findLastVisibleItemPosition();

                    // Loads only when scrolling has stopped, the last adapter position is visible
                    // and paging hasn't been ended by isPrepared.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE
                            && lastVisiblePosition == recycleLayoutManager.getItemCount() - 1
                            && !isPrepared) {

                        loadNextPage();
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
        }

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // title must be read before super.onCreate runs, since the request parameters depend on it.
        Bundle arguments = getArguments();
        if (arguments != null) {
            title = arguments.getString("title");
        }
        super.onCreate(savedInstanceState);
    }
}
