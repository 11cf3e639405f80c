/*
 * Hosts the app's main screen: a title bar, a four-tab bottom bar and a frame that shows one tab
 * fragment at a time. onCreate binds the views, reuses or creates the tab fragments and builds the
 * bar. It then starts auto-login, the installed-package scan, the download manager, the
 * package-change receiver, the permission checks and the update check. A tap on the bar reaches
 * onTabSelected, which records the previous tab and calls switchTab; the rebate tab needs a
 * logged-in user and otherwise opens login, whose result later comes back through onEvent. onEvent
 * also handles download counts and title-bar taps, and sets needRefresh, which the game list
 * fragments read on resume.
 */
package com.melrevan.update399.main;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.melrevan.update399.PackageChangeReceiver;
import com.melrevan.update399.R;
import com.melrevan.update399.UserManager;
import com.melrevan.update399.base.BaseFragment;
import com.melrevan.update399.base.BaseFragmentActivity;
import com.melrevan.update399.bean.UpdateBean;
import com.melrevan.update399.download.DownloadManager;
import com.melrevan.update399.download.DownloadModel;
import com.melrevan.update399.executor.ThreadPoolManager;
import com.melrevan.update399.main.dlm.GameDownloadManagerActivity;
import com.melrevan.update399.main.kaifu.HomeKaifuTabFragment;
import com.melrevan.update399.main.rebate.HomeRebateTabFragment;
import com.melrevan.update399.network.NetworkMonitor;
import com.melrevan.update399.navigationtab.BottomNavigationBar;
import com.melrevan.update399.navigationtab.BottomNavigationItem;
import com.melrevan.update399.navigationtab.ShapeBadgeItem;
import com.melrevan.update399.navigationtab.BadgeBuilder;
import com.melrevan.update399.user.UserLoginActivity;
import com.melrevan.update399.user.update.UpdateCallback;
import com.melrevan.update399.user.update.UpdateChecker;
import com.melrevan.update399.util.IntentNavigator;
import com.melrevan.update399.util.SettingsManager;
import com.melrevan.update399.util.PermissionHelper;
import com.melrevan.update399.util.FileUtils;
import com.melrevan.update399.util.PackageUtils;
import com.melrevan.update399.view.HomeTitleBarView;

import java.util.List;

public class HomeActivity extends BaseFragmentActivity implements BottomNavigationBar.OnTabSelectedListener {

    /**
     * These three view fields are filled by HomeActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate, so they are null before that call.
     */
    FrameLayout homeActivityFragContainer;
    BottomNavigationBar bottomNavigationBar;
    HomeTitleBarView homeTitlebar;


    /**
     * Each tab fragment is either an instance already held by the fragment manager or a new one
     * made in initView.
     */
    private BaseFragment homeFragment, rebateFragment, kaifuFragment, mineFragment;
    /**
     * currentTab is the tab last chosen on the bar and lastTab the one before it; onEvent falls
     * back to lastTab when a login is abandoned.
     */
    int currentTab = 0, lastTab = 0;//tabSelect
    private BadgeBuilder textBadgeItem;
    private PackageChangeReceiver appReceiver;
    /**
     * Set by onEvent for some download-manager and mine-tab events, then read and cleared by
     * HomeGameTabChildFragment.onResume.
     */
    public boolean needRefresh;

    private List<Fragment> fragments;
    private UpdateChecker updateManager;


    /**
     * Indices 0 to 3 follow the order in which initBottomBar adds the items, and any other index
     * does nothing. Only tab 3 hides the title bar. Tab 1 without a login shows no fragment; it
     * opens login instead and leaves the previous fragment on screen.
     */
    private void switchTab(int i) {
        switch (i) {
            case 0:
                homeTitlebar.setVisibility(View.VISIBLE);
                replaceFragmentWithLifecycle(R.id.home_activity_frag_container, homeFragment, "首页");
                break;
            case 1:
                if (UserManager.getInstance().isLoggedIn()) {
                    replaceFragmentWithLifecycle(R.id.home_activity_frag_container, rebateFragment, "返利");
                    homeTitlebar.setVisibility(View.VISIBLE);
                } else {
                    IntentNavigator.openLogin(activity, getInstanceTag());
                }
                break;
            case 2:
                homeTitlebar.setVisibility(View.VISIBLE);
                replaceFragmentWithLifecycle(R.id.home_activity_frag_container, kaifuFragment, "开服");
                break;
            case 3:
                homeTitlebar.setVisibility(View.GONE);
                replaceFragmentWithLifecycle(R.id.home_activity_frag_container, mineFragment, "我的");
                break;
        }
    }

    int[] permissionTypes = {1, 4};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // This runs after super.onCreate so that, when the activity is recreated, the fragments
        // restored by the fragment manager are found here and reused by initView instead of being
        // added a second time.
        fragments = getSupportFragmentManager().getFragments();
        UserManager.getInstance().autoLogin(activity);
        initView();
        loadInstalledPackages();
        DownloadManager.getInstance().init(activity, DownloadModel.class);
        // Registers this screen's tag so it receives the download events checked in onEvent.
        DownloadManager.getInstance().addReportId(getInstanceTag());
        appReceiver = new PackageChangeReceiver();
        appReceiver.register(activity);
        setSwipeBackEnable(false);
        PermissionHelper.checkPermissions(activity, permissionTypes, this, false);
        initUpdate();
    }


    @Override
    public void onTabUnselected(int position) {
    }

    @Override
    public void onTabReselected(int position) {

    }

    @Override
    public void onTabSelected(int position) {
        //记录上次点击的tab位置
        lastTab = currentTab;
        currentTab = position;
        // The badge text shows the selected index, e.g. "2" after the third tab is picked.
        if (textBadgeItem != null) {
            textBadgeItem.setText(Integer.toString(position));
        }
        //页面初始化
        switchTab(position);
    }


    //初始化页面
    private void initView() {
        homeTitlebar.setEventID(getInstanceTag());
        bottomNavigationBar.setTabSelectedListener(this);
        // Each tab slot takes the fragment of its own class when one is present in the list.
        if (fragments != null) {
            for (Fragment f :
                    fragments) {
                if (f instanceof HomeGameTabFragment) {
                    homeFragment = (BaseFragment) f;
                }
                if (f instanceof HomeRebateTabFragment) {
                    rebateFragment = (BaseFragment) f;
                }
                if (f instanceof HomeKaifuTabFragment) {
                    kaifuFragment = (BaseFragment) f;
                }
                if (f instanceof MineTabFragment) {
                    mineFragment = (BaseFragment) f;
                }
            }
        }

        // Any tab fragment that was not found is created here with the given title arguments.
        if (homeFragment == null) {
            homeFragment = HomeGameTabFragment.newInstance("首页");
        }
        if (rebateFragment == null) {
            rebateFragment = HomeRebateTabFragment.newInstance("返利","111");
        }
        if (kaifuFragment == null) {
            kaifuFragment = HomeKaifuTabFragment.newInstance("开服", "111");
        }
        if (mineFragment == null) {
            mineFragment = MineTabFragment.newInstance("我的");
        }
        initBottomBar();
    }


    //设定tabbar
    private void initBottomBar() {
        // Clearing first keeps the items from being added twice if the bar is built again.
        bottomNavigationBar.clearAll();
        // Shows the current tab's fragment directly, before the bar items exist.
        switchTab(currentTab);
        BadgeBuilder badge = new BadgeBuilder();
        badge.setStrokeWidth(1);
        badge.setBackgroundColorRes(R.color.colorAccent);
        badge.setText(currentTab + "");
        // The builder returned by setHideOnSelect is kept as textBadgeItem, which onTabSelected
        // updates later.
        textBadgeItem = (BadgeBuilder) badge.setHideOnSelect(false);

        ShapeBadgeItem shapeBadge = new ShapeBadgeItem();
        shapeBadge.setShapeColorResource(R.color.teal);
        // Puts the badge in the top-end corner.
        shapeBadge.setGravity(Gravity.TOP | Gravity.END);
        shapeBadge.setHideOnSelect(false);


        bottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED);
        bottomNavigationBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        BottomNavigationItem homeItem = new BottomNavigationItem(R.mipmap.ic_tab_home_sel, "首页");
        homeItem.setInactiveIconResource(R.mipmap.ic_tab_home);
        homeItem.setActiveColorResource(R.color.theme_color);
        bottomNavigationBar.addItem(homeItem);
        BottomNavigationItem rebateItem = new BottomNavigationItem(R.mipmap.ic_tab_rebate_sel, "返利");
        rebateItem.setInactiveIconResource(R.mipmap.ic_tab_rebate);
        rebateItem.setActiveColorResource(R.color.theme_color);
        bottomNavigationBar.addItem(rebateItem);
        BottomNavigationItem kaifuItem = new BottomNavigationItem(R.mipmap.ic_tab_kaifu_sel, "开服");
        kaifuItem.setInactiveIconResource(R.mipmap.ic_tab_kaifu);
        kaifuItem.setActiveColorResource(R.color.theme_color);
        bottomNavigationBar.addItem(kaifuItem);
        BottomNavigationItem mineItem = new BottomNavigationItem(R.mipmap.ic_tab_mine_sel, "我的");
        mineItem.setInactiveIconResource(R.mipmap.ic_tab_mine);
        mineItem.setActiveColorResource(R.color.theme_color);
        bottomNavigationBar.addItem(mineItem);
        // The four items occupy indices 0 to 3, so a larger currentTab is clamped to 3; initialise
        // then draws the items.
        bottomNavigationBar.setFirstSelectedPosition(currentTab > 3 ? 3 : currentTab).initialise();
    }

    /**
     * Asks UpdateChecker for update info and shows its dialog only when onUpdate reports an
     * update; last() does nothing here.
     */
    private void initUpdate() {
        updateManager = new UpdateChecker(activity, this, null);
        updateManager.requestUpdateInfo(new UpdateCallback() {
            @Override
            public void onUpdate(UpdateBean updateBean) {
                // 执行更新业务
                updateManager.showUpdateDialog(updateBean, null);
            }

            @Override
            public void last() {

            }
        });
    }

    /**
     * Reached when permission request 1 is answered or granted, and it only closes an update
     * dialog that is open.
     */
    private void resumeUpdate() {
        if (updateManager != null) {
            updateManager.dismissUpdateDialog();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Fills SettingsManager.installedPackages on a pool thread, so any code that reads it before
     * the task ends sees the value it held before.
     */
    private void loadInstalledPackages() {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                SettingsManager.installedPackages = PackageUtils.getThirdPartyPackages(getPackageManager());
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request 100, each denied permission shows the same toast, so two denials give two
        // toasts.
        if (requestCode == 100) {
            boolean storageGranted = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    showToast("缺少相关权限可能会影响APP下载及其他功能");
                } else {
                    if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        storageGranted = true;
                    }
                    if (permissions[i].equals(Manifest.permission.READ_PHONE_STATE)) {
                    }
                    if (permissions[i].equals(Manifest.permission.ACCESS_FINE_LOCATION)) {

                    }
                }
                // Once the storage grant has been seen, the channel name from PackageUtils is
                // written to channel.db unless it equals "sdk399"; this check runs for each result
                // that follows the grant.
                if (storageGranted && !"sdk399".equals(PackageUtils.getGameChannel(this, ""))) {
                    FileUtils.writeFile(this, PackageUtils.getGameChannel(this, ""), "channel.db");
                }
            }
        } else if (requestCode == 1) {
            resumeUpdate();
        }

    }

    @Override
    protected void onDestroy() {
        if (appReceiver != null) {
            appReceiver.unregister(activity);
        }
        // Releases the network monitor registration made in onStart, then ends the download
        // manager set up in onCreate.
        NetworkMonitor.getInstance().unregister(this);
        DownloadManager.getInstance().release();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        NetworkMonitor.getInstance().register(this);
    }

    @Override
    public void onEvent(String tag, int type, int level, Object payload) {
        // For the login result, a logged-in user gets currentTab selected again so that switchTab
        // can now show the tab that needed login; otherwise the bar goes back to lastTab. E.g. on
        // tab 0, tapping tab 1 while logged out sets lastTab 0 and currentTab 1, and abandoning
        // login selects tab 0.
        if (type == 3 && level == UserLoginActivity.pageHashCode) {
            if (UserManager.getInstance().isLoggedIn()) {
                bottomNavigationBar.selectTab(currentTab);
            } else {
                bottomNavigationBar.selectTab(lastTab);
            }
        }
        // The payload is the number of download tasks shown in the title bar, and it must be an
        // Integer or the cast fails.
        if (type == 1 && level == DownloadManager.taskCountLevel) {
            homeTitlebar.setmLoadTaskNum((Integer) payload);
        }
        // For title-bar events, type 2 jumps to tab 3 and type 3 opens the download manager
        // screen.
        if (type == 2 && level == HomeTitleBarView.viewHashCode) {
            bottomNavigationBar.selectTab(3);
        }
        if (type == 3 && level == HomeTitleBarView.viewHashCode) {
            IntentNavigator.openDownloadManager(activity, getInstanceTag());
        }
        // The flag tells the child lists to reload on their next resume;
        // HomeGameTabChildFragment.onResume clears it.
        if ((type == 2 || type == 4 || type == 5) && level==GameDownloadManagerActivity.activityId) {
            needRefresh = true;
        }
        if (type == 4 && level== MineTabFragment.fragmentId){
            needRefresh = true;
        }
    }

    /**
     * Handles a grant reported by state in the same way as onRequestPermissionsResult: 100 writes
     * the channel file unless the channel is "sdk399", and 1 closes the update dialog.
     */
    @Override
    public void onPermissionGranted(int state) {
        super.onPermissionGranted(state);
        if(state == 100){
            if (!"sdk399".equals(PackageUtils.getGameChannel(this, ""))) {
                FileUtils.writeFile(this, PackageUtils.getGameChannel(this, ""), "channel.db");
            }
        }else if (state == 1){
            resumeUpdate();
        }
    }


}
