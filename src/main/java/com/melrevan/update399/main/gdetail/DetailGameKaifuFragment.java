/*
 * Shows the KaifuBean list that arrives inside a GameDetailDynamicBean through onEvent; the
 * fragment makes no request of its own. The game's static data, taken from the arguments, is
 * copied onto each item before display. The bean can arrive before or after the view exists.
 * onEvent stores it and binds only once the views are bound, and onCreateView binds whatever is
 * already stored, so either order ends with the list shown.
 */
package com.melrevan.update399.main.gdetail;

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
import com.melrevan.update399.bean.GameDetailDynamicBean;
import com.melrevan.update399.bean.GameDetailStaticBean;
import com.melrevan.update399.bean.KaifuBean;
import com.melrevan.update399.view.DefaultLoadingView;
import com.melrevan.update399.viewbinder.KaifuViewBinder;

import java.util.List;

public class DetailGameKaifuFragment extends BaseFragment implements DefaultLoadingView.LoadingListener{

    /**
     * Filled by DetailGameKaifuFragment_ViewBinding during ButterKnife.bind, and null until
     * onCreateView runs.
     */
    RecyclerView baseRecyclerview;
    DefaultLoadingView defaultLoadingView;

    /**
     * Read from the arguments in onCreate. bindKaifuList dereferences it for every item, so it
     * must be non-null whenever the list has items.
     */
    private GameDetailStaticBean staticBean;

    private LoadMoreAdapter adapter;

    /**
     * Cached, so a later onCreateView returns the same hierarchy and the setup below runs only
     * once.
     */
    private View rootView;

    /**
     * The latest payload from onEvent; it stays null until the first matching event.
     */
    private GameDetailDynamicBean dynamicBean;

    public static DetailGameKaifuFragment newInstance(GameDetailStaticBean data) {
        Bundle args = new Bundle();
        // Stored under "data", the key onCreate reads back.
        args.putParcelable("data", data);
        DetailGameKaifuFragment fragment = new DetailGameKaifuFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            staticBean = bundle.getParcelable("data");
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Does nothing until a bean has arrived. After that it hides the loading view and either fills
     * the list or shows the empty state for a null or empty list.
     */
    private void bindKaifuList(){
        if (dynamicBean != null) {
            defaultLoadingView.setVisible(View.GONE);
            List<KaifuBean> kaifuList = dynamicBean.getKaifu();
            if (kaifuList != null && kaifuList.size() > 0) {
                for (KaifuBean kaifuBean : kaifuList) {
                    // These setters change the beans inside the payload's own list, so each item
                    // carries the game's name, icon, sxbiao and size, with its download button
                    // hidden.
                    kaifuBean.setSimple_name(staticBean.getSimple_name());
                    kaifuBean.setIcon(staticBean.getIcon());
                    kaifuBean.setSxbiao(staticBean.getSxbiao());
                    kaifuBean.setSize(staticBean.getSize());
                    kaifuBean.setDownbtnVisible(View.GONE);
                }

                // The list is replaced rather than appended, so a repeated event does not
                // duplicate rows.
                adapter.replaceItems(kaifuList);

                // The whole list comes in one payload, so a short list ends it. For example, with
                // pageSize 10 and 3 items, the no-more footer is shown and isPrepared is set; with
                // 10 or more items, no footer is added.
                if (kaifuList.size() < pageSize){
                    adapter.showNoMore();
                    isPrepared = true;
                }

            } else {
                defaultLoadingView.showEmpty();
            }

        }
    }

    @Override
    public void onEvent(String tag, int type, int level, Object payload) {
        // Only type 1 events tagged with the detail activity's id are accepted; the payload
        // must be a GameDetailDynamicBean.
        if (type == 1 && level == DetailGameActivity.activityId) {
            // A payload of any other type throws ClassCastException here.
            dynamicBean = (GameDetailDynamicBean) payload;
            // Before the views are bound, the bean is only stored; the bindKaifuList call at the
            // end of onCreateView picks it up.
            if (defaultLoadingView != null) {
                bindKaifuList();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            // This layout is shared with DetailGameLibaoFragment; both bindings read the same two
            // ids from it.
            rootView = inflater.inflate(R.layout.fragment_sticknavigaion_recyclerview, container, false);

            ButterKnife.bind(this, rootView);

            defaultLoadingView.setOnDefaultLoadingListener(this);

            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            baseRecyclerview.setLayoutManager(layoutManager);

            adapter = new LoadMoreAdapter();
            adapter.register(KaifuBean.class, new KaifuViewBinder(false));

            baseRecyclerview.setAdapter(adapter);

            baseRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem == layoutManager.getItemCount() - 1) {
                        // the whole list arrives with the game details, nothing more to load
                    }

                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });

            // Binds a bean that arrived before the view existed; if none has arrived, the loading
            // view stays as it is.
            bindKaifuList();
        }
        return rootView;
    }

    @Override
    public void onRetry() {

    }
}
