/*
 * Shows the games that have an update, as sent by the activity in event 1, using
 * DownloadManagerUpdateBinder built with true. It asks for data once, when its view is first
 * built; for this fragment the activity reloads the installed packages first. A retry sends event
 * 3 to rerun checkUpdate. Replies are ignored unless tagged with the activity's static activityId;
 * event 2 shows the empty state and 3 the error state.
 */
package com.melrevan.update399.main.dlm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.melrevan.update399.R;
import com.melrevan.update399.adapter.LoadMoreAdapter;
import com.melrevan.update399.base.BaseFragment;
import com.melrevan.update399.bean.GameInfoBean;
import com.melrevan.update399.pool.EventDispatcher;
import com.melrevan.update399.view.DefaultLoadingView;
import com.melrevan.update399.viewbinder.DownloadManagerUpdateBinder;

import java.util.List;

public class GameDownloadManagerUpdateFragment extends BaseFragment implements DefaultLoadingView.LoadingListener {


    RecyclerView mRecyclerview;

    DefaultLoadingView defaultLoadingView;

    private View rootView;

    private LoadMoreAdapter adapter;

    private List<GameInfoBean> gameList;

    /**
     * Static id the activity compares msgTag against; each newInstance resets it.
     */
    public static int fragmentId;

    public static GameDownloadManagerUpdateFragment newInstance() {

        Bundle args = new Bundle();

        GameDownloadManagerUpdateFragment fragment = new GameDownloadManagerUpdateFragment();
        fragment.setArguments(args);
        fragmentId = fragment.hashCode();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built once and reused, so the event 1 data request goes out only for the first view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_recyclerview, container, false);
            ButterKnife.bind(this, rootView);
            defaultLoadingView.setOnDefaultLoadingListener(this);
            LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            mRecyclerview.setLayoutManager(manager);

            adapter = new LoadMoreAdapter();
            adapter.removeFooter();
            adapter.register(GameInfoBean.class, new DownloadManagerUpdateBinder(true));
            mRecyclerview.setAdapter(adapter);
            EventDispatcher.dispatch(activity.getInstanceTag(), 1, fragmentId, null);
        }
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRetry() {
        // Event 3 makes the activity run checkUpdate again; no spinner is shown first.
        EventDispatcher.dispatch(activity.getInstanceTag(), 3, fragmentId, null);
    }

    @Override
    public void onEvent(String eventId, int event, int msgTag, Object data) {
        if (msgTag != GameDownloadManagerActivity.activityId) {
            return;
        }
        switch (event) {
            case 1:
                //数据加载成功
                gameList = (List<GameInfoBean>) data;
                // Before the view is bound, the list is only stored. Otherwise the rows are
                // replaced and an empty list shows the empty state.
                if (defaultLoadingView != null) {
                    defaultLoadingView.setVisible(View.GONE);
                    adapter.replaceItems(gameList);
                    if (gameList.size() == 0) {
                        defaultLoadingView.showEmpty();
                    }
                }
                break;
            case 2:
                if (defaultLoadingView != null) {
                    defaultLoadingView.showEmpty();
                }
                break;
            case 3:
                if (defaultLoadingView != null) {
                    defaultLoadingView.showError();
                }
                break;
        }
    }

}
