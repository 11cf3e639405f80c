/*
 * Shows the signed-in user's claimed gift packs in a vertical list that loads one page at a time.
 * The view is built once and reused. The first onResume with an empty list calls loadGiftList,
 * which resets to page 1 and replaces the list. Scrolling to the last row while idle calls
 * loadNextPage, which requests pageNum + 1 and appends the result. isPrepared is the end-of-list
 * flag: a page shorter than pageSize or a business failure sets it, and once set the scroll
 * listener stops asking for more pages.
 */
package com.melrevan.update399.main.Libao;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.melrevan.update399.ApiUrls;
import com.melrevan.update399.R;
import com.melrevan.update399.UserManager;
import com.melrevan.update399.adapter.LoadMoreAdapter;
import com.melrevan.update399.base.BaseFragment;
import com.melrevan.update399.bean.LiBaoBean;
import com.melrevan.update399.network.HttpRequests;
import com.melrevan.update399.network.ResultCallback;
import com.melrevan.update399.view.DefaultLoadingView;
import com.melrevan.update399.viewbinder.GetLiBaoBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MineLiBaoClaimedFragment extends BaseFragment implements DefaultLoadingView.LoadingListener {
    RecyclerView mRecyclerview;
    DefaultLoadingView mDefaultLoadingView;
    private LoadMoreAdapter adapter;
    private View rootView;


    /**
     * Retry from the loading view's error state goes back through loadGiftList, so it restarts
     * from page 1 and replaces whatever the list held.
     */
    @Override
    public void onRetry() {
        loadGiftList();
    }

    public static MineLiBaoClaimedFragment newInstance() {
        Bundle args = new Bundle();
        MineLiBaoClaimedFragment fragment = new MineLiBaoClaimedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the first resume with an empty list fetches. isEnabled is cleared at once, so a
        // later resume does not send a second request.
        if (adapter.getItems().size() == 0 && isEnabled) { //判断当前是否有数据，如果没有就请求
            isEnabled = false;
            loadGiftList();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * rootView is kept for the life of the fragment, so inflation, binding, the adapter and the
     * scroll listener are set up only on the first call. Later calls return the same view with its
     * list intact.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_recyclerview, container, false);
            // Binding fills mRecyclerview and mDefaultLoadingView, so every line below that
            // touches them has to come after it.
            ButterKnife.bind(this, rootView);
            mDefaultLoadingView.setOnDefaultLoadingListener(this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
            mRecyclerview.setLayoutManager(layoutManager);
            adapter = new LoadMoreAdapter();
            adapter.register(LiBaoBean.class, new GetLiBaoBinder("mine"));
            mRecyclerview.setAdapter(adapter);
            mRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int index = lm.findLastVisibleItemPosition();
                    // Loads more only when scrolling has stopped, the last item is visible and
                    // isPrepared is still false. For example, with 10 items this fires when
                    // position 9 is the last visible one.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && index == lm.getItemCount() - 1 && !isPrepared) {
                        // 加载更多数据的逻辑
                        loadNextPage();
                    }

                }
            });
        }
        return rootView;
    }


    /**
     * 读取我的礼包
     */
    private void loadGiftList() {
        // When no user is logged in, the host activity is closed and a toast is shown instead of
        // sending a request.
        boolean isLogin = UserManager.getInstance().isLoggedIn();
        if (!isLogin) {
            activity.finish();
            showToast("请先登录~");
            return;
        }
        mDefaultLoadingView.showLoading();
        String mUid = UserManager.getInstance().getUserInfo().getUid();
        // Resetting pageNum to 1 makes a retry start over, and loadNextPage counts onward from
        // this value.
        pageNum = 1;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uid", mUid);
        params.put("list_rows", pageSize);
        params.put("page", pageNum);
        // The TypeToken carries the generic list type so ResultCallback can parse the response
        // body into ArrayList<LiBaoBean>.
        HttpRequests.post(activity, ApiUrls.gift_mg, params, new ResultCallback<ArrayList<LiBaoBean>>(activity,
                new TypeToken<ArrayList<LiBaoBean>>() {
                }.getType()) {

            @Override
            public void onSuccess(ArrayList<LiBaoBean> data, int code) {
                mDefaultLoadingView.setVisible(View.GONE);
                if (data != null && data.size() > 0) {
                    adapter.replaceItems(data);
                    // A short page means nothing follows. If pageSize were 10 and 7 items came
                    // back, the footer shows no more and isPrepared blocks further scroll loads.
                    if (data.size() < pageSize) { //判断是否可继续加载
                        adapter.showNoMore();
                        isPrepared = true;
                    }
                } else {
                    mDefaultLoadingView.showEmpty();
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                mDefaultLoadingView.showError();
            }

            // A business failure on the first page is shown as the empty state and also ends
            // paging.
            @Override
            public void onBizFailure(int code, String msg) {
                mDefaultLoadingView.showEmpty();
                isPrepared = true;
            }
        });
    }


    /**
     * 分页获取数据
     */
    private void loadNextPage() {
        String mUid = UserManager.getInstance().getUserInfo().getUid();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uid", mUid);
        params.put("list_rows", pageSize);
        // Asks for the page after the current one without changing pageNum yet. pageNum only
        // advances in onSuccess, so a failed request leaves it in place and the next scroll asks
        // for the same page again.
        params.put("page", pageNum + 1);
        HttpRequests.post(activity, ApiUrls.gift_mg, params, new ResultCallback<ArrayList<LiBaoBean>>(activity,
                new TypeToken<ArrayList<LiBaoBean>>() {
                }.getType()) {

            @Override
            public void onSuccess(ArrayList<LiBaoBean> data, int code) {

                // A null or empty next page leaves pageNum, the list and isPrepared unchanged.
                if (data != null && data.size() > 0) {
                    pageNum++;
                    adapter.appendItems(data);
                    if (data.size() < pageSize) { //判断是否可继续加载
                        adapter.showNoMore();
                        isPrepared = true;
                    }
                }
            }

            // A network failure only shows a toast. isPrepared stays false, so scrolling to the
            // bottom again retries.
            @Override
            public void onFailure(int code, String errorMsg) {
                showToast(errorMsg);
            }

            @Override
            public void onBizFailure(int code, String msg) {
                // A business failure on a later page ends paging: the footer shows no more and
                // isPrepared stops scroll loads.
                showToast(msg);
                adapter.showNoMore();
                isPrepared = true;
            }
        });

    }

}
