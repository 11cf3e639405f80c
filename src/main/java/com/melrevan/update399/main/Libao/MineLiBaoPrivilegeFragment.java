/*
 * Lists privilege gift packs page by page, adding the user's uid only when someone is signed in.
 * The first load starts in onCreateView. Paging works by changing pageNum before each call: a
 * scroll to the bottom increments it and a retry sets it to 1. loadPrivilegeGifts reads pageNum to
 * build the request, and its callbacks read it to choose between replacing and appending, and
 * between full-screen states and the list footer. A failed request takes pageNum back one step so
 * the same page is requested again.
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
import com.melrevan.update399.viewbinder.LiBaoListBinder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class MineLiBaoPrivilegeFragment extends BaseFragment implements DefaultLoadingView.LoadingListener {

    RecyclerView mRecyclerview;
    DefaultLoadingView mDefaultLoadingView;
    private LoadMoreAdapter adapter;
    private View rootView;


    /**
     * Setting pageNum to 1 before the call makes the callbacks treat the result as a first page,
     * so they replace the list and use the full-screen loading view.
     */
    @Override
    public void onRetry() {
        pageNum = 1;
        mDefaultLoadingView.showLoading();
        loadPrivilegeGifts();
    }

    public static MineLiBaoPrivilegeFragment newInstance() {
        Bundle args = new Bundle();
        MineLiBaoPrivilegeFragment fragment = new MineLiBaoPrivilegeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_recyclerview, container, false);
            ButterKnife.bind(this, rootView);
            mDefaultLoadingView.setOnDefaultLoadingListener(this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
            mRecyclerview.setLayoutManager(layoutManager);
            adapter = new LoadMoreAdapter();
            adapter.register(LiBaoBean.class, new LiBaoListBinder("mine"));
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
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && index == lm.getItemCount() - 1 && !isPrepared) {
                        // 加载更多数据的逻辑
                        pageNum++;
                        loadPrivilegeGifts();
                    }

                }
            });
            // The first page is requested here, so it loads only when the view is first created,
            // not on every resume.
            mDefaultLoadingView.showLoading();
            loadPrivilegeGifts();

        }
        return rootView;
    }


    /**
     * 特权礼包
     */
    private void loadPrivilegeGifts() {
        boolean isLogin = UserManager.getInstance().isLoggedIn();
        // LinkedHashMap keeps the parameters in the order they are put, which is then the order
        // the GET request receives them.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("status", "0");
        params.put("order", "desc");
        params.put("order_column", "id");
        params.put("commend", "0");
        params.put("page", pageNum);
        params.put("list_rows", "20");
        // Login is optional here: without it the request simply goes out without a uid.
        if (isLogin) {
            String mUid = UserManager.getInstance().getUserInfo().getUid();
            params.put("uid", mUid);
        }
        HttpRequests.get(activity, ApiUrls.gift_gl, params, new ResultCallback<ArrayList<LiBaoBean>>(activity,
                new TypeToken<ArrayList<LiBaoBean>>() {
                }.getType()) {

            @Override
            public void onSuccess(ArrayList<LiBaoBean> data, int code) {
                // On page 1 the loading view is hidden and the list replaced; on any later page
                // the new items are appended after the existing ones.
                if (pageNum == 1) {
                    mDefaultLoadingView.setVisible(View.GONE);
                    adapter.replaceItems(data);
                } else {
                    adapter.appendItems(data);
                }
                // A page shorter than pageSize shows the no-more footer; this branch leaves
                // isPrepared as it is.
                if (data.size() < pageSize) { //判断是否可继续加载
                    adapter.showNoMore();
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                if (pageNum == 1) {
                    mDefaultLoadingView.showError();
                } else {
                    adapter.showLoadFailed();
                    showToast(errorMsg);
                }
                // For example, if page 3 fails, pageNum drops back to 2, and the next scroll
                // raises it to 3 and asks again.
                pageNum--;
            }

            @Override
            public void onBizFailure(int code, String msg) {
                // A business failure ends paging: page 1 shows the empty state, later pages show
                // the no-more footer.
                isPrepared = true;
                if (pageNum == 1) {
                    mDefaultLoadingView.showEmpty();
                } else {
                    adapter.showNoMore();
                }
            }
        });
    }

}
