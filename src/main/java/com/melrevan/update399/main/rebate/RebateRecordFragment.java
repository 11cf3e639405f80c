package com.melrevan.update399.main.rebate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.melrevan.update399.ApiUrls;
import com.melrevan.update399.R;
import com.melrevan.update399.UserManager;
import com.melrevan.update399.adapter.LoadMoreAdapter;
import com.melrevan.update399.base.BaseFragment;
import com.melrevan.update399.bean.RebateBean;
import com.melrevan.update399.network.HttpRequests;
import com.melrevan.update399.network.ResultCallback;
import com.melrevan.update399.view.DefaultLoadingView;
import com.melrevan.update399.viewbinder.RebateItemBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 返利记录：the user's rebate applications, paged from rebate_l and loaded when first shown. A new
 * application arrives from the tab host as event (2, HomeRebateTabFragment.tabFragmentId) and goes
 * on top.
 */
public class RebateRecordFragment extends BaseFragment implements DefaultLoadingView.LoadingListener {

    private View rootView;
    private DefaultLoadingView defaultLoadingView;
    private LoadMoreAdapter adapter;

    public static RebateRecordFragment newInstance(String eventID) {
        RebateRecordFragment fragment = new RebateRecordFragment();
        Bundle args = new Bundle();
        args.putString("eventID", eventID);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_recyclerview, container, false);
            defaultLoadingView = rootView.findViewById(R.id.default_loading_view);
            defaultLoadingView.setOnDefaultLoadingListener(this);
            RecyclerView recyclerView = rootView.findViewById(R.id.base_recyclerview);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
            adapter = new LoadMoreAdapter();
            adapter.register(RebateBean.class, new RebateItemBinder());
            recyclerView.setAdapter(adapter);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && lm.findLastVisibleItemPosition() == lm.getItemCount() - 1 && !isPrepared && !isLoaded) {
                        loadRecords(pageNum + 1);
                    }
                }
            });
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isEnabled) {
            isEnabled = false;
            onRetry();
        }
    }

    @Override
    public void onRetry() {
        defaultLoadingView.showLoading();
        loadRecords(1);
    }

    private void loadRecords(final int page) {
        isLoaded = true;
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserManager.getInstance().getUserInfo().getUid());
        params.put("page", page);
        params.put("list_rows", pageSize);
        HttpRequests.post(activity, ApiUrls.rebate_l, params, new ResultCallback<ArrayList<RebateBean>>(activity,
                new TypeToken<ArrayList<RebateBean>>() {
                }.getType()) {
            @Override
            public void onSuccess(ArrayList<RebateBean> data, int code) {
                isLoaded = false;
                pageNum = page;
                defaultLoadingView.setVisible(View.GONE);
                if (page == 1) {
                    adapter.replaceItems(data);
                } else {
                    adapter.appendItems(data);
                }
                isPrepared = data.size() < pageSize;
                if (isPrepared) {
                    adapter.showNoMore();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                isLoaded = false;
                if (page == 1) {
                    defaultLoadingView.showError();
                } else {
                    adapter.showLoadFailed();
                }
            }

            @Override
            public void onBizFailure(int code, String msg) {
                isLoaded = false;
                isPrepared = true;
                if (page == 1) {
                    defaultLoadingView.showEmpty();
                } else {
                    adapter.showNoMore();
                }
            }
        });
    }

    @Override
    public void onEvent(String eventName, int code, int value, Object object) {
        if (code == 2 && value == HomeRebateTabFragment.tabFragmentId) {
            defaultLoadingView.setVisible(View.GONE);
            adapter.insertItem(0, object);
        }
    }
}
