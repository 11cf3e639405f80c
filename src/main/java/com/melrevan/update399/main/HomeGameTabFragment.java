/*
 * Shows the games tab: a banner carousel fetched over HTTP above a sticky tab strip whose pager
 * holds two HomeGameTabChildFragment pages. onCreateView inflates and binds the layout once,
 * adopts any child fragments the child FragmentManager already holds, then calls reloadAll, which
 * requests banners and builds the tabs. Later reloads, from retry or pull-to-refresh, rebuild the
 * pager adapter over the same children and ask each child through EventDispatcher to reload.
 * Children report back through onEvent, which switches the loading view and stops the refresh
 * spinner.
 */
package com.melrevan.update399.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.melrevan.update399.ApiUrls;
import com.melrevan.update399.ImageLoader;
import com.melrevan.update399.R;
import com.melrevan.update399.adapter.TabPagerAdapter;
import com.melrevan.update399.base.BaseFragment;
import com.melrevan.update399.bean.BannerBean;
import com.melrevan.update399.network.HttpRequests;
import com.melrevan.update399.network.ResultCallback;
import com.melrevan.update399.pool.EventDispatcher;
import com.melrevan.update399.util.IntentNavigator;
import com.melrevan.update399.util.DisplayUtils;
import com.melrevan.update399.view.DefaultLoadingView;
import com.melrevan.update399.view.PagerSlidingTabStrip;
import com.melrevan.update399.view.StickyNavLayout;
import com.melrevan.update399.view.VRefresh.VRefreshLayout;
import com.melrevan.update399.view.banner.AutoScrollViewPager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 游戏
 */

public class HomeGameTabFragment extends BaseFragment implements DefaultLoadingView.LoadingListener{
    /**
     * Hash code of the instance most recently made by newInstance. Each call overwrites it, and
     * every reload dispatch to the children carries it.
     */
    public static int homeTabId;
    DefaultLoadingView defaultLoadingView;
    AutoScrollViewPager itemHomeBanner;
    LinearLayout bannerindicator;
    PagerSlidingTabStrip idStickynavlayoutIndicator;
    ViewPager idStickynavlayoutViewpager;
    RelativeLayout idStickynavlayoutTopview;
    StickyNavLayout stickyNavLayout;
    VRefreshLayout VRefreshLayout;
    private View rootView;
    private List<BaseFragment> childFragments = new ArrayList<>();
    /**
     * Selected page, saved at pull-to-refresh and reapplied after the adapter is rebuilt. It stays
     * 0 until the first refresh.
     */
    private int currentTabIndex;
    private List<String> tabTitles = new ArrayList<>();

    /**
     * 开始加载数据
     */
    private void setupTabs(boolean isRefresh) {
        // Cleared first so that repeated calls keep two titles instead of appending more.
        tabTitles.clear();
        tabTitles.add("热门游戏");
        tabTitles.add("新游上架");
        // Pages are created only when none exist. Otherwise the ones created earlier or restored
        // are reused, so no duplicate pages appear.
        if (childFragments.size() == 0) {
            // Both pages receive this fragment's instance tag. The first argument is 1 for the
            // first tab and 26 for the second.
            childFragments.add(HomeGameTabChildFragment.newInstance(1,getInstanceTag()));
            childFragments.add(HomeGameTabChildFragment.newInstance(26,getInstanceTag()));
            TabPagerAdapter pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), childFragments, tabTitles);
            idStickynavlayoutViewpager.setAdapter(pagerAdapter);
            idStickynavlayoutIndicator.setWidth(DisplayUtils.getScreenWidth(activity) - DisplayUtils.dpToPx(activity, 4.0F));
            idStickynavlayoutIndicator.setViewPager(idStickynavlayoutViewpager);
        } else {
            // A new adapter sends the pager back to its first page, so currentTabIndex is set
            // after it.
            TabPagerAdapter pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), childFragments, tabTitles);
            idStickynavlayoutViewpager.setAdapter(pagerAdapter);
            idStickynavlayoutIndicator.setWidth(DisplayUtils.getScreenWidth(activity) - DisplayUtils.dpToPx(activity, 4.0F));
            idStickynavlayoutIndicator.setViewPager(idStickynavlayoutViewpager);
            idStickynavlayoutViewpager.setCurrentItem(currentTabIndex);
            // Reload type is 2 when isRefresh is true (first load with adopted children, or retry)
            // and 1 for pull-to-refresh.
            for (BaseFragment fragment : childFragments) {
                if(isRefresh){
                    EventDispatcher.dispatch(fragment.getInstanceTag(), 2, homeTabId, instanceTag);
                }else{
                    EventDispatcher.dispatch(fragment.getInstanceTag(), 1, homeTabId, instanceTag);
                }
            }
        }
    }

    /**
     * 重新加载轮播图和标签页
     */
    private void reloadAll(boolean isRefresh) {
        loadBanners();
        setupTabs(isRefresh);
    }

    /**
     * 加载轮播图
     */
    private void loadBanners() {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("ad_category", 1);
        HttpRequests.get(activity, ApiUrls.banner_gb, params, new ResultCallback<ArrayList<BannerBean>>(activity, new TypeToken<ArrayList<BannerBean>>() {
        }.getType()) {
            // Business failures and transport failures both only show the message, and the banner
            // keeps whatever it showed before.
            @Override
            public void onBizFailure(int code, String message) {
                showToast(message);
            }

            @Override
            public void onFailure(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onSuccess(ArrayList<BannerBean> list, int code) {
                showBanners(list);
            }
        });
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    @Override
    public void onDetach() {
        super.onDetach();
    }
    @Override
    public void onRetry() {
        // Children are told to reload with type 2. The loading view stays up until a child's event
        // hides it or switches it to the error or empty state.
        reloadAll(true);
        defaultLoadingView.showLoading();
    }
    public static HomeGameTabFragment newInstance(String str) {
        Bundle bundle = new Bundle();
        bundle.putString("Msg", str);
        HomeGameTabFragment homeGameTabFragment = new HomeGameTabFragment();
        homeGameTabFragment.setArguments(bundle);
        homeTabId = homeGameTabFragment.hashCode();
        return homeGameTabFragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and wires the view. Later calls return the cached rootView
        // with its pages and listeners intact.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home, container, false);
            ButterKnife.bind(this, rootView);
            defaultLoadingView.setOnDefaultLoadingListener(this);
            // Pull-to-refresh keeps the selected tab and reloads only the pages; banners are not
            // fetched again.
            VRefreshLayout.addOnRefreshListener(new VRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    if(idStickynavlayoutViewpager!=null){
                        currentTabIndex= idStickynavlayoutViewpager.getCurrentItem();
                    }
                    setupTabs(false);
                }
            });
            // Fragments the child FragmentManager restored, such as after the activity is
            // recreated, are adopted so that setupTabs reuses them instead of adding a second
            // pair.
            List<Fragment> fragmentList = getChildFragmentManager().getFragments();
            for (Fragment fragment : fragmentList) {
                if (fragment instanceof HomeGameTabChildFragment) {
                    childFragments.add((BaseFragment) fragment);
                }
            }
            // With no adopted children, this first call creates the pages and sends no reload
            // event.
            reloadAll(true);
        }
        return rootView;
    }
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            getArguments().getString("Msg");

        }
    /**
     * Reacts only to events whose code equals the child's eventCode: 1 error, 2 empty, 3 hide
     * loading, 4 hide loading and stop refreshing, 5 stop refreshing.
     */
    @Override
    public void onEvent(String tag, int type, int level, Object payload) {
        if (type == 1 && level == HomeGameTabChildFragment.eventCode) {
            defaultLoadingView.showError();
        }
        if (type == 2 && level == HomeGameTabChildFragment.eventCode) {
            defaultLoadingView.showEmpty();
        }
        if (type == 3 && level == HomeGameTabChildFragment.eventCode) {
            defaultLoadingView.setVisible(View.GONE);
        }
        if (type == 4 && level == HomeGameTabChildFragment.eventCode) {
            defaultLoadingView.setVisible(View.GONE);
            VRefreshLayout.setRefreshing(false);
        }
        if (type == 5 && level == HomeGameTabChildFragment.eventCode) {
            VRefreshLayout.setRefreshing(false);
        }
    }

    private void showBanners(List<BannerBean> list) {

        // Each page is a new ImageView that loads the banner image with a placeholder and, when
        // tapped, opens the banner's game detail by ad_id.
        AutoScrollViewPager.ItemViewProvider viewProvider = new AutoScrollViewPager.ItemViewProvider() {
            @Override
            public View getItemView(int position) {
                // With two banners the pager runs four pages, so the position wraps over the list.
                final BannerBean banner = list.get(position % list.size());
                ImageView imageView = new ImageView(activity);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                ImageLoader.with(activity)
                        .load(banner.getPath())
                        .placeholder(R.mipmap.ic_banner_placeholder)
                        .error(R.mipmap.ic_banner_placeholder)
                        .into(imageView);
                imageView.setOnClickListener(v ->
                        IntentNavigator.openGameDetail(activity, banner.getAd_id()));
                return imageView;
            }
        };

        itemHomeBanner.setDataAdapter(viewProvider);
        // initBanner gets the real banner count, not the pager's page count, together with the
        // indicator container and two drawables.
        itemHomeBanner.initBanner(list.size(), bannerindicator, R.drawable.shape_corner_1000_yellow, R.drawable.shape_corner_1000_gray);
    }
}
