/*
 * Shows one gift package's details and lets the user claim it. onCreate binds the views, then
 * initViews reads the gift id and source page from the intent and sets up the status-bar padding
 * and the scroll-driven titlebar colour, and loadDetail fetches the gift for the current user.
 * showDetail fills the header, texts, guide and claim button from the result, and starts
 * loadRelatedGifts for the same game, whose rows reopen this screen for another gift. receiveGift
 * posts the claim, sending a user who is not logged in to login first; onEvent reloads the detail
 * once that login succeeds.
 */
package com.melrevan.update399.main.Libao;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.melrevan.update399.ApiUrls;
import com.melrevan.update399.ImageLoader;
import com.melrevan.update399.R;
import com.melrevan.update399.UserManager;
import com.melrevan.update399.base.BaseFragmentActivity;
import com.melrevan.update399.bean.LiBaoBean;
import com.melrevan.update399.bean.LiBaoDetailBean;
import com.melrevan.update399.bean.LibaoCodeBean;
import com.melrevan.update399.dialog.DialogFactory;
import com.melrevan.update399.network.HttpRequests;
import com.melrevan.update399.network.ProgressResultCallback;
import com.melrevan.update399.network.ResultCallback;
import com.melrevan.update399.user.UserLoginActivity;
import com.melrevan.update399.util.IntentNavigator;
import com.melrevan.update399.util.DisplayUtils;
import com.melrevan.update399.util.PackageUtils;
import com.melrevan.update399.view.CircleImageView;
import com.melrevan.update399.view.DefaultLoadingView;
import com.melrevan.update399.view.NoScrollListView;
import com.melrevan.update399.view.ScrollViewExtend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 礼包详情
 */
public class DetailLiBaoActivity extends BaseFragmentActivity {

    /**
     * Filled by ButterKnife.bind in onCreate through DetailLiBaoActivity_ViewBinding; each of
     * these view fields is null before that call and after the binding is unbound.
     */
    View detailLibaoTopTip;
    DefaultLoadingView defaultLoadingView;
    ImageView detailLibaoImageBannerBg;
    CircleImageView detailLibaoImageIcon;
    TextView detailLibaoTextTitle;
    TextView detailLibaoTextProgress;
    TextView detailLibaoTextTime;
    RelativeLayout detailLibaoGameInfo;
    View detailLibaoHeaderBg;
    RelativeLayout detailLibaoHeader;
    TextView detailLibaoTextTime2;
    TextView detailLibaoTextDesc;
    TextView detailLibaoTextUseMethod;
    NoScrollListView detailLibaoRelationListview;
    LinearLayout detailLibaoRelationContent;
    ScrollViewExtend detailLibaoScrollview;

    TextView detailLibaoTextGet;
    LinearLayout detailLibaoBottomLayout;

    ImageView detailLibaoTitlebarHome;
    TextView detailLibaoTitlebarTitle;
    LinearLayout detailLibaoTitlebarLeft;
    TextView detailLibaoTitlebarMore;
    LinearLayout detailLibaoTitlebar;

    /**
     * Gift id from the intent extra "libaoid"; sent as lid by both loadDetail and receiveGift.
     */
    private String libaoId;
    /**
     * Source page from the "from" extra; "mine" hides the titlebar's more button, and the value is
     * handed on to related-gift rows so the screens they open keep it.
     */
    private String fromPage;
    /**
     * Last bean given to showDetail, stored before any view is filled from it.
     */
    private LiBaoDetailBean detailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_libao);
        // Must run before initViews and loadDetail, which both use the bound views.
        ButterKnife.bind(this);
        initViews();
        loadDetail();
    }

    private void initViews() {
        libaoId = getIntent().getStringExtra("libaoid");
        fromPage = getIntent().getStringExtra("from");
        detailLibaoTitlebarTitle.setText("礼包详情");
        if ("mine".equals(fromPage)) {
            detailLibaoTitlebarMore.setVisibility(View.GONE);
        }
        // Retry on the error view repeats the whole detail request.
        defaultLoadingView.setOnDefaultLoadingListener(new DefaultLoadingView.LoadingListener() {
            @Override
            public void onRetry() {
                loadDetail();
            }
        });
        //防遮挡处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Pushes the titlebar and game info down by the status-bar height and makes the header
            // and top tip 145 dp plus that height; for example with a 48 px status bar and dpToPx
            // giving 290, both become 338 px tall.
            int statusHeight = DisplayUtils.getStatusBarHeight(this);
            detailLibaoTitlebar.setPadding(detailLibaoTitlebar.getPaddingLeft(), detailLibaoTitlebar.getPaddingTop() + statusHeight,
                    detailLibaoTitlebar.getPaddingRight(), detailLibaoTitlebar.getPaddingBottom());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(activity, 145f) + statusHeight);
            detailLibaoHeader.setLayoutParams(params);
            detailLibaoGameInfo.setPadding(detailLibaoGameInfo.getPaddingLeft(), detailLibaoGameInfo.getPaddingTop() + statusHeight,
                    detailLibaoGameInfo.getPaddingRight(), detailLibaoGameInfo.getPaddingBottom());
            RelativeLayout.LayoutParams tipParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(activity, 145f) + statusHeight);
            detailLibaoTopTip.setLayoutParams(tipParams);
        }
        detailLibaoScrollview.setOnScrollChangedListener(new ScrollViewExtend.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int yDistance) {
                // Negative offsets count as 0 so the alpha below never goes negative.
                if (yDistance < 0) {
                    yDistance = 0;
                }
                // Fraction of a 99 dp scroll: half that distance gives alpha 0.5, so the header
                // background shows the theme colour at 0.4 alpha while the titlebar stays clear;
                // at 99 dp or more the titlebar turns solid theme colour.
                float alpha = yDistance * 1.0f / DisplayUtils.dpToPx(activity, 99f);
                if (alpha >= 1) {
                    detailLibaoTitlebar.setBackgroundColor(activity.getResources().getColor(R.color.theme_color));
                    detailLibaoHeaderBg.setAlpha(1f);
                } else {
                    detailLibaoTitlebar.setBackgroundColor(0);
                    detailLibaoHeaderBg.setBackgroundColor(activity.getResources().getColor(R.color.theme_color));
                    detailLibaoHeaderBg.setAlpha(alpha * 0.8f);
                }
            }
        });
    }

    /**
     * Click target for the two titlebar views wired in the binding class: the left view closes
     * this screen and the more view opens the list behind IntentNavigator.openMineLibao.
     */
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.detail_libao_titlebar_left:
                finish();
                break;
            case R.id.detail_libao_titlebar_more:
                IntentNavigator.openMineLibao(activity);
                break;
        }
    }

    /**
     * Requests the gift by lid with the current uid, using an empty uid when nobody is logged in.
     * Success hides the loading view and passes a non-null bean to showDetail, while a null bean
     * leaves the screen without content. A transport failure shows the error view, whose retry
     * comes back here, and a business failure shows the empty view.
     */
    private void loadDetail() {
        defaultLoadingView.showLoading();
        String uid = "";
        if (UserManager.getInstance().isLoggedIn()) {
            uid = UserManager.getInstance().getUserInfo().getUid();
        }
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("lid", libaoId);
        paramsMap.put("uid", uid);
        HttpRequests.get(activity, ApiUrls.gift_gi, paramsMap, new ResultCallback<LiBaoDetailBean>(activity, LiBaoDetailBean.class) {
            @Override
            public void onSuccess(LiBaoDetailBean bean, int code) {
                defaultLoadingView.setVisible(View.GONE);
                if (null != bean) {
                    showDetail(bean);
                }
            }

            @Override
            public void onFailure(int code, String errMsg) {
                defaultLoadingView.showError();
            }

            @Override
            public void onBizFailure(int bizCode, String bizMsg) {
                defaultLoadingView.showEmpty();
            }
        });
    }

    private void showDetail(LiBaoDetailBean bean) {
        detailBean = bean;
        // Reveals the content and claim bar and clears the titlebar colour, which stays clear
        // until the next scroll event repaints it.
        detailLibaoTopTip.setVisibility(View.GONE);
        defaultLoadingView.setVisible(View.GONE);
        detailLibaoScrollview.setVisibility(View.VISIBLE);
        detailLibaoBottomLayout.setVisibility(View.VISIBLE);
        detailLibaoTitlebar.setBackgroundColor(0);

        // A gift whose game is missing keeps the layout's icons, as the later steps skip the game too.
        if (null != detailBean.getGame()) {
            ImageLoader.with(activity).load(detailBean.getGame().getIcon()).placeholder(R.mipmap.ic_placeholder).error(R.mipmap.ic_placeholder).into(detailLibaoImageIcon);
            ImageLoader.with(this).load(detailBean.getGame().getIcon()).blur(5, 5).into(detailLibaoImageBannerBg);
            detailLibaoTextTitle.setText(detailBean.getGame().getSimple_name() + "礼包详情");
        }
        detailLibaoTextTitle.setText(detailBean.getTitle());
        // Remaining share as an integer percent: the multiply happens before the divide, so 37
        // left of 200 gives 3700 / 200 = 18%. A total of zero counts as 1.
        detailLibaoTextProgress.setText("剩余：" + detailBean.getResidue() * 100 / Math.max(1, detailBean.getTotal()) + "%");
        // Duration is split on 至, so for "A至B" the deadline label shows B; without the separator
        // that label keeps its layout text.
        if (detailBean.getDuration().split("至").length > 1) {
            detailLibaoTextTime.setText("截止日期：" + detailBean.getDuration().split("至")[1]);
        }
        detailLibaoTextTime2.setText(detailBean.getDuration());
        detailLibaoTextDesc.setText(detailBean.getContent());
        // Guide steps are numbered from 1 and separated by a blank line, so ["x", "y"] becomes
        // 1.x, a blank line, then 2.y; a null guide leaves that text unchanged.
        if (null != detailBean.getGuide()) {
            String guideText = "";
            for (int i = 0; i < detailBean.getGuide().length; i++) {
                if (i > 0) {
                    guideText += "\n\n";
                }
                guideText += (i + 1) + "." + detailBean.getGuide()[i];
            }
            detailLibaoTextUseMethod.setText(guideText);
        }

        // Related gifts are fetched only when there is a game, because the query is keyed by its
        // id.
        if (null != detailBean.getGame()) {
            loadRelatedGifts(detailBean.getGame().getId());
        }

        // The claim button has three states. A non-empty sequence shows the claimed label.
        // Otherwise the game's package must be installed on the device, and a gift with no game
        // counts as not installed. An installed game with residue above 0 gets the active
        // background and a click that runs receiveGift; with nothing left, or when not installed,
        // the button is greyed and its click listener removed.
        if (TextUtils.isEmpty(detailBean.getSequence())) {
            boolean installed = false;
            if (null != detailBean.getGame()) {
                installed = PackageUtils.getInstance().isPackageInstalled(activity, detailBean.getGame().getApk_pkg());
            }
            if (installed) {
                detailLibaoTextGet.setText("领取");
                if (detailBean.getResidue() > 0) {
                    detailLibaoTextGet.setBackgroundResource(R.drawable.progress_primary_radius_3_solid_f5d71f);
                    detailLibaoTextGet.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            receiveGift();
                        }
                    });
                } else {
                    detailLibaoTextGet.setBackgroundResource(R.drawable.progress_bg_radius_7_solid_d8d9db);
                    detailLibaoTextGet.setOnClickListener(null);
                }
            } else {
                detailLibaoTextGet.setText("安装后可领取");
                detailLibaoTextGet.setOnClickListener(null);
                detailLibaoTextGet.setBackgroundResource(R.drawable.progress_bg_radius_7_solid_d8d9db);
            }
        } else {
            detailLibaoTextGet.setText("已领取");
            detailLibaoTextGet.setOnClickListener(null);
            detailLibaoTextGet.setBackgroundResource(R.drawable.progress_bg_radius_7_solid_d8d9db);
        }
    }

    /**
     * Asks gift_gl for page 1 of up to 10 gifts of the same game with status 0, highest id first,
     * without a uid. A non-null list shows the related section with a new adapter; both failure
     * callbacks do nothing, leaving the section as it was.
     */
    private void loadRelatedGifts(String gameId) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("status", "0");
        paramsMap.put("order", "desc");
        paramsMap.put("order_column", "id");
        paramsMap.put("page", 1);
        paramsMap.put("list_rows", "10");
        paramsMap.put("game_id", gameId);
        paramsMap.put("uid", "");
        HttpRequests.get(activity, ApiUrls.gift_gl, paramsMap, new ResultCallback<ArrayList<LiBaoBean>>(activity, new TypeToken<ArrayList<LiBaoBean>>() {}.getType()) {
            @Override
            public void onSuccess(ArrayList<LiBaoBean> gifts, int code) {
                if (null != gifts) {
                    detailLibaoRelationContent.setVisibility(View.VISIBLE);
                    detailLibaoRelationListview.setAdapter(new LiBaoRelatedAdapter(activity, gifts, fromPage));
                }
            }

            @Override
            public void onFailure(int code, String errMsg) {
            }

            @Override
            public void onBizFailure(int bizCode, String bizMsg) {
            }
        });
    }

    /**
     * Rows show title, content and remaining percent; a tap opens that gift's detail with the same
     * source page and finishes the current screen so the new one takes its place.
     */
    static class LiBaoRelatedAdapter extends BaseAdapter {

        private Activity activity;
        private List<LiBaoBean> items;
        private String fromPage;

        public LiBaoRelatedAdapter(Activity activity, List<LiBaoBean> gifts, String fromPage) {
            this.activity = activity;
            this.items = gifts;
            this.fromPage = fromPage;
        }

        @Override
        public int getCount() {
            // items must not be null; loadRelatedGifts builds the adapter only for a non-null
            // list.
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final LiBaoBean item = items.get(position);
            // A new row is inflated on every call and convertView is not reused.
            View result = LayoutInflater.from(activity).inflate(R.layout.item_detail_libao_listview, parent, false);
            TextView detailLibaoTextTitle = result.findViewById(R.id.item_detail_libao_text_title);
            TextView detailLibaoTextDesc = result.findViewById(R.id.item_detail_libao_text_msg);
            TextView detailLibaoTextProgress = result.findViewById(R.id.item_detail_libao_text_progress);
            detailLibaoTextTitle.setText(item.getTitle());
            detailLibaoTextDesc.setText(item.getContent());
            // Same integer percent as the header, with a total of 0 counted as 1.
            int progress = item.getResidue() * 100 / Math.max(1, item.getTotal());
            detailLibaoTextProgress.setText(progress + "%");
            result.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentNavigator.openLibaoDetail(activity, item.getId(), fromPage);
                    activity.finish();
                }
            });
            return result;
        }
    }

    /**
     * Claims the gift for the logged-in user. Without a login it opens the login page tagged with
     * this instance and stops; onEvent reloads once that login completes, and the user taps again
     * to claim. An empty gift id ends in a failure toast with no request sent.
     */
    private void receiveGift() {
        if (!UserManager.getInstance().isLoggedIn()) {
            IntentNavigator.openLogin(activity, getInstanceTag());
            return;
        }
        if (!TextUtils.isEmpty(libaoId)) {
            String uid = UserManager.getInstance().getUserInfo().getUid();
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("uid", uid);
            paramsMap.put("lid", libaoId);
            HttpRequests.post(activity, ApiUrls.gift_gr, paramsMap, new ProgressResultCallback<LibaoCodeBean>(activity, LibaoCodeBean.class) {
                @Override
                public void onSuccess(LibaoCodeBean libaoCode, int code) {
                    // For a non-null code the dialog shows it with a copy button, and the claim
                    // button switches to the claimed state locally without reloading the detail.
                    if (null != libaoCode) {
                        DialogFactory.createAlertDialog(activity, "领取成功", "兑换码：" + libaoCode.getLl_value() + "\n请尽快到游戏中兑换使用",
                                "复制", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        DisplayUtils.copyToClipboard(activity, libaoCode.getLl_value());
                                        showToast("已经复制到剪贴板");
                                    }
                                }).show();
                        detailLibaoTextGet.setText("已领取");
                        detailLibaoTextGet.setBackgroundResource(R.drawable.progress_bg_radius_7_solid_d8d9db);
                        detailLibaoTextGet.setOnClickListener(null);
                    }
                }

                // Both failure paths show the message text they receive as a toast and leave the
                // button unchanged.
                @Override
                public void onFailure(int code, String errMsg) {
                    showToast(errMsg);
                }

                @Override
                public void onBizFailure(int bizCode, String bizMsg) {
                    showToast(bizMsg);
                }
            });
        } else {
            showToast("领取失败");
        }
    }

    @Override
    public void onEvent(String tag, int type, int level, Object payload) {
        // Reacts only to type 3 events that carry the login page's hash code as level, and
        // reloads only if the login actually succeeded.
        if (type == 3 && UserLoginActivity.pageHashCode == level) { //登录
            if (UserManager.getInstance().isLoggedIn()) {
                // The reload sends the new uid, so the claim button reflects the now logged-in
                // user.
                loadDetail();
            }
        }
    }
}
