/*
 * Shows one game's detail page: a header, a sticky tab strip and a pager of up to three tab
 * fragments, filled from two network requests. onCreate binds the views and reads the "gameid"
 * extra, then initViews sizes the title bar and starts loadStaticInfo. When that succeeds, it
 * binds the header, builds the tabs through setupViewPager and attachTabPage, and only then calls
 * loadDynamicInfo. The dynamic result adds badges through setTabBadge and is forwarded to the 开服
 * tab. tabTitles and tabFragments are parallel lists, so a lookup by title also finds the matching
 * fragment, and share actions do nothing until setupViewPager has stored gameStaticInfo.
 */
package com.melrevan.update399.main.gdetail;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.melrevan.update399.ApiUrls;
import com.melrevan.update399.ImageLoader;
import com.melrevan.update399.R;
import com.melrevan.update399.base.BaseFragment;
import com.melrevan.update399.base.BaseFragmentActivity;
import com.melrevan.update399.bean.GameDetailDynamicBean;
import com.melrevan.update399.bean.GameDetailStaticBean;
import com.melrevan.update399.dialog.DialogFactory;
import com.melrevan.update399.dialog.ShareDialog;
import com.melrevan.update399.network.HttpRequests;
import com.melrevan.update399.network.ResultCallback;
import com.melrevan.update399.pool.EventDispatcher;
import com.melrevan.update399.util.BitmapUtils;
import com.melrevan.update399.util.DisplayUtils;
import com.melrevan.update399.util.FormatUtils;
import com.melrevan.update399.view.CircleImageView;
import com.melrevan.update399.view.DefaultLoadingView;
import com.melrevan.update399.view.DownLoadView;
import com.melrevan.update399.view.SimpleViewPagerIndicator;
import com.melrevan.update399.view.StickyNavLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import thirdparty.social.wechat.core.callback.ActivityTracker;

public class DetailGameActivity extends BaseFragmentActivity implements DefaultLoadingView.LoadingListener {
    private String gameId;

    ImageView detailGameImageTopBg;
    CircleImageView detailHeaderIcon;
    TextView detailGameTitle;
    TextView detailHeaderCounts;
    TextView detailHeaderSize;
    TextView detailHeaderType;
    TextView detailHeaderLanguage;
    RelativeLayout detailGameLinearHeader;
    View detailGameTopTip;

    LinearLayout idStickynavlayoutTopview;
    SimpleViewPagerIndicator idStickynavlayoutIndicator;
    ViewPager idStickynavlayoutViewpager;
    StickyNavLayout stickynavlayoutLayout;
    ImageView actionbarHome;

    TextView actionbarLeftTitle;
    LinearLayout detailGameTitlebarLeftBack;
    ImageView detailShare;
    RelativeLayout detailGameTitlebar;
    DefaultLoadingView defaultLoadingView;
    DownLoadView downlaodview;

    /**
     * Same order and length as tabFragments, so entry i titles fragment i; tabs are looked up by
     * this title because hidden tabs shift the positions.
     */
    private List<String> tabTitles = new ArrayList<>();
    private List<BaseFragment> tabFragments = new ArrayList<>();

    /**
     * Static, so all instances share it and the latest onCreate overwrites it; bindDynamicInfo
     * sends it as the event level.
     */
    public static int activityId;

    /**
     * Null until setupViewPager runs; the share handler checks it before doing anything.
     */
    private GameDetailStaticBean gameStaticInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_game);
        // Fields must be bound before initViews, which touches them.
        ButterKnife.bind(this);
        // Read before initViews because loadStaticInfo, started from there, sends it as game_id.
        gameId = getIntent().getStringExtra("gameid");
        // Set before any request starts, so the dispatch in bindDynamicInfo already sees this
        // instance's value.
        activityId = activity.hashCode();
        initViews();
        ActivityTracker.getInstance().attach(activity);
    }

    @Override
    protected void onDestroy() {
        ActivityTracker.getInstance().detach();
        // Clears both tab lists so the fragment references held here go away with the activity.
        tabFragments.clear();
        tabTitles.clear();
        super.onDestroy();
    }

    /**
     * Wired to the back and share views by the binding class; any other id falls through the
     * switch with no effect.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.detail_game_titlebar_leftBack:
                finish();
                break;
            case R.id.detail_share:
                DialogFactory.createShareDialog(activity, new ShareDialog.ShareItemListener() {
                    @Override
                    public void onItemClick(View view, int index) {
                        // Index 1 and 2 share the same payload; the last argument is true only for
                        // index 1. Index 3 copies the link; other indexes do nothing, as does any
                        // index before the static info has loaded.
                        if (gameStaticInfo == null) {
                            return;
                        }
                        switch (index) {
                            case 1:
                            case 2:
                                Bitmap bitmap = BitmapUtils.drawableToBitmap(detailHeaderIcon.getDrawable());
                                ActivityTracker.getInstance().shareWebPage(gameStaticInfo.getSimple_name(),"我在《399游戏盒》发现一款有趣的应用，快来体验看看吧~",
                                        gameStaticInfo.getH5share_link(),bitmap,index == 1);
                                break;
                            case 3:
                                DisplayUtils.copyToClipboard(activity,gameStaticInfo.getH5share_link());
                                showToast("链接已复制");
                                break;
                        }
                    }
                });
                break;
        }
    }

    /**
     * Shows the loading view, then fetches the static info. Success hides the loading view and
     * chains the dynamic request. A network failure shows the error view, whose retry comes back
     * here through onRetry. A business failure shows the empty view.
     */
    private void loadStaticInfo(){
        defaultLoadingView.showLoading();
        Map<String,Object> params = new LinkedHashMap<>();
        params.put("game_id",gameId);
        HttpRequests.get(activity, ApiUrls.game_si,params,new ResultCallback<GameDetailStaticBean>(activity, GameDetailStaticBean.class) {
            @Override
            public void onSuccess(GameDetailStaticBean result, int errorCode) {
                defaultLoadingView.setVisible(View.GONE);
                bindStaticInfo(result);
                // The dynamic request starts only after the tabs exist, since its badges and its
                // dispatch look tabs up by title.
                loadDynamicInfo();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                defaultLoadingView.showError();
            }

            @Override
            public void onBizFailure(int errorCode, String msg) {
                defaultLoadingView.showEmpty();
            }
        });
    }

    private void bindStaticInfo(GameDetailStaticBean staticBean){
        // The top background requests the same icon with an override size of 5 by 5, while the
        // header icon loads normally with a placeholder for both loading and error.
        ImageLoader.with(activity).asBitmap().load(staticBean.getIcon()).override(5, 5).into(detailGameImageTopBg);
        ImageLoader.with(activity).load(staticBean.getIcon()).placeholder(R.mipmap.ic_placeholder).error(R.mipmap.ic_placeholder).into(detailHeaderIcon);
        detailGameTitle.setText(staticBean.getTitle());
        detailHeaderCounts.setText(FormatUtils.formatDownloadCount(staticBean.getDown_total()));
        detailHeaderSize.setText(staticBean.getSize());
        detailHeaderType.setText(staticBean.getClass_type());
        // The language view shows getLock().
        detailHeaderLanguage.setText(staticBean.getLock());
        downlaodview.setData(staticBean);
        setupViewPager(staticBean);
    }

    /**
     * Posts the same game_id; both failure callbacks are empty, so a failed request leaves the
     * tabs without badges and the 开服 tab without dynamic data.
     */
    private void loadDynamicInfo(){
        Map<String,Object> params = new LinkedHashMap<>();
        params.put("game_id",gameId);
        HttpRequests.post(activity, ApiUrls.game_dgi,params,new ResultCallback<GameDetailDynamicBean>(activity,GameDetailDynamicBean.class) {
            @Override
            public void onSuccess(GameDetailDynamicBean result, int errorCode) {
                bindDynamicInfo(result);
            }
            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onBizFailure(int errorCode, String msg) {

            }
        });
    }

    private void bindDynamicInfo(GameDetailDynamicBean dynamicBean){
        if(dynamicBean != null){
            // Zero or negative counts add no badge, and counts above 999 are capped: 1500 gives
            // "999+", while 42 gives "42".
            if (dynamicBean.getComment_count() > 0){
                if (dynamicBean.getComment_count() > 999){
                    setTabBadge("999+","评论");
                }else{
                    setTabBadge(dynamicBean.getComment_count()+"","评论");
                }
            }
            // A null or empty kaifu list adds no badge; otherwise the badge is the list size, e.g.
            // 3 entries give "3".
            if (dynamicBean.getKaifu() != null && dynamicBean.getKaifu().size() > 0){
                setTabBadge(dynamicBean.getKaifu().size()+"","开服");
            }

            // The position of the 开服 tab depends on whether 礼包 was hidden, so it is found by
            // title; if 开服 was hidden, no event is sent. The event carries type 1, this class's
            // activityId as level and the whole dynamic bean.
            for (int i = 0; i < tabTitles.size(); i++) {
                if (tabTitles.get(i).equals("开服")){
                    EventDispatcher.dispatch(tabFragments.get(i).getInstanceTag(), 1, DetailGameActivity.activityId, dynamicBean);
                    break;
                }
            }
        }
    }

    /**
     * Below KitKat, only the title text, the loading listener and the static request are set; the
     * status bar sizing and the scroll colour change apply from KitKat on.
     */
    private void initViews() {
        actionbarLeftTitle.setText("游戏详情");
        defaultLoadingView.setOnDefaultLoadingListener(this);
        // Example: if dpToPx gives 135 and the status bar is 72 px, topbarHeight becomes 207,
        // which is used both as the title bar height and as the sticky offset.
        int topbarHeight = DisplayUtils.dpToPx(activity,45);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Adds the status bar height to the title bar's top padding so its content sits below
            // the status bar.
            detailGameTitlebar.setPadding(detailGameTitlebar.getPaddingLeft(), detailGameTitlebar.getPaddingTop() + DisplayUtils.getStatusBarHeight(this), detailGameTitlebar.getPaddingRight(), detailGameTitlebar.getPaddingBottom());
            topbarHeight += DisplayUtils.getStatusBarHeight(activity);
            ViewGroup.LayoutParams titlebarParams = detailGameTitlebar.getLayoutParams();
            titlebarParams.height = topbarHeight;
            detailGameTitlebar.setLayoutParams(titlebarParams);

            ViewGroup.LayoutParams topViewParams = idStickynavlayoutTopview.getLayoutParams();
            // The top view grows by the same status bar height that was added to the title bar.
            topViewParams.height += DisplayUtils.getStatusBarHeight(activity);
            idStickynavlayoutTopview.setLayoutParams(topViewParams);

            stickynavlayoutLayout.setStickOffset(topbarHeight);
            final int txtColor = activity.getResources().getColor(R.color.theme_color);
            // top areaview set change color

            stickynavlayoutLayout.setOnStickStateChangeListener(new StickyNavLayout.OnStickStateChangeListener() {
                @Override
                public void onScroll(float fraction, int h) {
                    // 0x00f5d71f has alpha zero, so at fraction 0 the tip view is fully
                    // transparent; larger fractions blend from it toward the theme colour.
                    if (fraction == 0) {
                        detailGameTopTip.setBackgroundColor(0x00f5d71f);
                    } else {
                        detailGameTopTip.setBackgroundColor(DisplayUtils.blendColor(fraction, 0x00f5d71f, txtColor));
                    }
                }

                @Override
                public void onStickChanged(boolean stick) {

                }
            });
        }
        loadStaticInfo();
    }

    /**
     * Stores the bean first so sharing works, then builds up to three tabs; the intro tab is
     * always present.
     */
    private void setupViewPager(GameDetailStaticBean dataBean) {
        this.gameStaticInfo = dataBean;
        for (int i = 0; i < 3; i++) {
            attachTabPage(i,dataBean);
        }
        // A limit of 2 on each side keeps every page alive, since there are at most three.
        idStickynavlayoutViewpager.setOffscreenPageLimit(2);
       // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen is resumed and the
       // others stay at most started.
       idStickynavlayoutViewpager.setAdapter(new FragmentStatePagerAdapter(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return tabFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return tabFragments.get(position);
            }
        });

        // A single tab means both optional tabs were hidden, so the tab strip is hidden.
        if (tabFragments.size() == 1) {
            idStickynavlayoutIndicator.setVisibility(View.GONE);
        }
        idStickynavlayoutIndicator.setTitleTextSize(16);
        idStickynavlayoutIndicator.setPointTextSize(10);
        idStickynavlayoutIndicator.setPointTextSelectColor(getResources().getColor(R.color.black_333));
        idStickynavlayoutIndicator.setPointTextNormalColor(getResources().getColor(R.color.text_color_999));
        idStickynavlayoutIndicator.setTextNormalColor(activity.getResources().getColor(R.color.text_color_999));
        idStickynavlayoutIndicator.setTextSelectColor(activity.getResources().getColor(R.color.black_333));
        idStickynavlayoutIndicator.setPointSelectorBg(R.drawable.shape_corner_1000_yellow);
        idStickynavlayoutIndicator.setPointNormalBg(R.drawable.shape_corner_1000_gray);
        idStickynavlayoutIndicator.setIndicatorColor(getResources().getColor(R.color.theme_color));
        idStickynavlayoutIndicator.setIndicatorMarginDp(30);
        idStickynavlayoutIndicator.setIndicatorHeightDp(3);
        idStickynavlayoutIndicator.setViewPager(idStickynavlayoutViewpager);
        idStickynavlayoutIndicator.setTitles(tabTitles);
        idStickynavlayoutIndicator.setOnIndicatorClick(new SimpleViewPagerIndicator.OnIndicatorClickListener() {
            @Override
            public void onIndicatorClick(int index) {
                idStickynavlayoutViewpager.setCurrentItem(index);
                BaseFragment baseFragment = tabFragments.get(index);
                // Download view visibility is switched in this click handler: hidden for the 礼包
                // and 开服 fragments, shown for the intro fragment.
                if(baseFragment instanceof DetailGameLibaoFragment){
                    downlaodview.setVisibility(View.GONE);
                }else if(baseFragment instanceof DetailGameKaifuFragment){
                    downlaodview.setVisibility(View.GONE);
                }else if(baseFragment instanceof DetailGameIntroFragment){
                    downlaodview.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Adds each fragment and its title together so the two lists stay aligned. Tab 0 is always
     * added, tab 1 only when getLibao_hide() is 0 and tab 2 only when getKaifu_hide() is 0. With
     * 礼包 hidden, 开服 lands at position 1.
     */
    private void attachTabPage(int index, GameDetailStaticBean dataBean) {
        BaseFragment tabFragment = null;
        switch (index) {
            case 0:
                tabFragment = DetailGameIntroFragment.newInstance(dataBean);
                tabFragments.add(tabFragment);
                tabTitles.add("简介");
                break;
            case 1:
                if (dataBean.getLibao_hide() == 0) {
                    // This fragment gets the game id and this activity's instance tag rather than
                    // the bean.
                    tabFragment = DetailGameLibaoFragment.newInstance(gameId,getInstanceTag());
                    tabFragments.add(tabFragment);
                    tabTitles.add("礼包");
                }
                break;
            case 2:
                if (dataBean.getKaifu_hide() == 0) {
                    tabFragment = DetailGameKaifuFragment.newInstance(dataBean);
                    tabFragments.add(tabFragment);
                    tabTitles.add("开服");
                }
                break;
        }
    }

    /**
     * If no tab has this title, no badge is set.
     */
    public void setTabBadge(String badgeText,String tabText){
        int index = -1;
        for (int i = 0; i < tabTitles.size(); i++) {
            if (tabTitles.get(i).equals(tabText)){
                index = i;
                break;
            }
        }
        // The index found here is also the tab's indicator position, because the indicator titles
        // were set from the same list.
        if (index >= 0) {
            idStickynavlayoutIndicator.setPointText(badgeText,index);
        }
    }

    @Override
    public void onRetry() {
        loadStaticInfo();
    }

    @Override
    public void onEvent(String tag, int type, int level, Object payload) {
        if(type == 1){
            if(level == DetailGameLibaoFragment.fragmentId){
                setTabBadge((String) payload,"礼包");
            }
        }
    }
}
