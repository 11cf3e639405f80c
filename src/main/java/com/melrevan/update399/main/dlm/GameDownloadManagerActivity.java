/*
 * Hosts a two-tab pager (download tasks and game updates) and acts as the hub of an event
 * exchange. Each fragment dispatches to this activity's instance tag with its own static
 * fragmentId as msgTag, and the activity replies to each fragment's tag with its static
 * activityId. Game data comes from checkUpdate. It compares a cached result in preferences with a
 * string built from SettingsManager.installedPackages, serves the cache when it is fresh, and
 * otherwise posts that string to the server. Install and removal reports from the task fragment
 * update the shared installed list and the cache, and events 2, 4 and 5 are forwarded to the
 * eventId given in the intent.
 */
package com.melrevan.update399.main.dlm;

import android.content.pm.PackageInfo;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.gson.Gson;

import com.melrevan.update399.ApiUrls;
import com.melrevan.update399.R;
import com.melrevan.update399.base.ActionBarFragmentActivity;
import com.melrevan.update399.base.BaseFragment;
import com.melrevan.update399.bean.CheckUpdateBean;
import com.melrevan.update399.bean.GameInfoBean;
import com.melrevan.update399.download.DownloadModel;
import com.melrevan.update399.executor.ThreadPoolManager;
import com.melrevan.update399.network.HttpRequests;
import com.melrevan.update399.network.ResultCallback;
import com.melrevan.update399.pool.EventDispatcher;
import com.melrevan.update399.util.SettingsManager;
import com.melrevan.update399.util.PackageUtils;
import com.melrevan.update399.util.PrefsHelper;
import com.melrevan.update399.view.SimpleViewPagerIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameDownloadManagerActivity extends ActionBarFragmentActivity {

    /**
     * Filled in by GameDownloadManagerActivity_ViewBinding through ButterKnife.bind, so they can
     * only be used after that call in onCreate.
     */
    SimpleViewPagerIndicator mTab;
    ViewPager mViewPager;

    /**
     * Static tag the fragments check incoming msgTag against. It is set to this instance's
     * hashCode, so the most recently created activity's id is the one the fragments accept.
     */
    public static int activityId;

    /**
     * Created once in initTabs. Each newInstance call also resets that fragment class's static
     * fragmentId, which onEvent matches msgTag against.
     */
    private GameDownloadManagerTaskFragment taskFragment;
    private GameDownloadManagerUpdateFragment updateFragment;

    private List<String> tabTitles = new ArrayList<>();
    /**
     * Order matters: index 0 is the task fragment and index 1 the update fragment, and checkUpdate
     * sends normal to 0 and update to 1.
     */
    private List<BaseFragment> fragments = new ArrayList<>();

    /**
     * Tag of the listener that receives forwarded events 2, 4 and 5; null when the starting intent
     * has no "eventID" extra.
     */
    private String eventId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_task_list);
        eventId = getIntent().getStringExtra("eventID");
        // Binding must come before initTabs, which uses mTab and mViewPager; activityId is set
        // before the pager creates the fragments whose first events it answers.
        ButterKnife.bind(this);
        activityId = hashCode();
        initTabs();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActionBarInitialized(ActionBarHolder actionBarHolder) {
        actionBarHolder.setLeftTitle("下载管理");
    }

    /**
     * Each block is checked on its own, keyed by event number and sender tag. From the task
     * fragment, 1 and 3 reload, 2 reports an installed download, 4 a removed package, 5 a deleted
     * task and 6 the task count. From the update fragment, 1 refreshes installed packages first
     * and 3 reloads.
     */
    @Override
    public void onEvent(String eventId, int event, int msgTag, Object data) {
        if (event == 1 && msgTag == GameDownloadManagerTaskFragment.fragmentId) {
            checkUpdate();
        }
        if (event == 2 && msgTag == GameDownloadManagerTaskFragment.fragmentId) {
            //将新安装的包加入已安装列表，更新本地缓存
            String json = PrefsHelper.getInstance(activity).getString("check_update");
            CheckUpdateBean bean = new Gson().fromJson(json, CheckUpdateBean.class);
            // The PackageInfo is built by hand from the download so that the apklist saved with
            // the cache includes this package and version. saveCheckUpdate also restamps the time,
            // so the next checkUpdate finds a matching, fresh cache.
            PackageInfo packageInfo = new PackageInfo();
            DownloadModel downloadModel = (DownloadModel) data;
            packageInfo.packageName = downloadModel.getApk_pkg();
            packageInfo.versionCode = (int) downloadModel.getVersionCode();
            SettingsManager.installedPackages.add(packageInfo);
            saveCheckUpdate(bean, buildApkList(SettingsManager.installedPackages));
            EventDispatcher.dispatch(this.eventId, event, activityId, data);
        }
        if (event == 4 && msgTag == GameDownloadManagerTaskFragment.fragmentId) {
            // Event 4 carries the removed package name as data. Only the first match is taken out
            // of the installed list and out of each cached list, and each loop stops right after
            // removing it.
            String json = PrefsHelper.getInstance(activity).getString("check_update");
            CheckUpdateBean bean = new Gson().fromJson(json, CheckUpdateBean.class);
            for (int i = 0; i < SettingsManager.installedPackages.size(); i++) {
                PackageInfo info = SettingsManager.installedPackages.get(i);
                if (info.packageName.equals(data)) {
                    SettingsManager.installedPackages.remove(info);
                    break;
                }
            }
            // With no cached result, only the installed list is pruned.
            if (bean != null) {
                for (int i = 0; i < bean.normal.size(); i++) {
                    GameInfoBean gameInfoBean = bean.normal.get(i);
                    if (gameInfoBean.getApk_pkg().equals(data)) {
                        bean.normal.remove(gameInfoBean);
                        break;
                    }
                }
                for (int i = 0; i < bean.update.size(); i++) {
                    GameInfoBean gameInfoBean = bean.update.get(i);
                    if (gameInfoBean.getApk_pkg().equals(data)) {
                        bean.update.remove(gameInfoBean);
                        break;
                    }
                }
            }
            saveCheckUpdate(bean, buildApkList(SettingsManager.installedPackages));
            EventDispatcher.dispatch(this.eventId, event, activityId, data);
        }
        if (event == 5 && msgTag == GameDownloadManagerTaskFragment.fragmentId) {
            // A deleted task is only forwarded; nothing here changes.
            EventDispatcher.dispatch(this.eventId, event, activityId, data);
        }
        if (event == 3 && (msgTag == GameDownloadManagerTaskFragment.fragmentId || msgTag == GameDownloadManagerUpdateFragment.fragmentId)) {
            //需要重新加载数据
            checkUpdate();
        }
        if (event == 6 && msgTag == GameDownloadManagerTaskFragment.fragmentId) {
            // data is the Integer task count sent by refreshList. A count of 3 gives the first tab
            // 下载任务(3), and 0 gives the bare title.
            int count = (int) data;
            if (count > 0) {
                mTab.setTitleText("下载任务(" + data + ")", 0);
            } else {
                mTab.setTitleText("下载任务", 0);
            }
        }
        if (event == 1 && msgTag == GameDownloadManagerUpdateFragment.fragmentId) {
            //首次开始加载更新列表
            //刷新一下安装列表
            ThreadPoolManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    SettingsManager.installedPackages = PackageUtils.getThirdPartyPackages(getPackageManager());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            checkUpdate();
                        }
                    });
                }
            });
            checkUpdate();
        }
    }

    /**
     * There are three cases. A cache with a matching apklist that is under one hour old is shown
     * and no request is made. A cache with a different apklist is shown at once and then refreshed
     * from the server. No cache, or a matching but older one, goes straight to the server.
     * Example: saved at T and checked at T+30 min gives 1,800,000 < 3,600,000, so the cache is
     * used; at T+61 min the request is sent.
     */
    private void checkUpdate() {
        final String json = PrefsHelper.getInstance(activity).getString("check_update");
        //从缓存中取出的数据
        CheckUpdateBean checkUpdateBean = new Gson().fromJson(json, CheckUpdateBean.class);
        String apklist = buildApkList(SettingsManager.installedPackages);
        if (checkUpdateBean != null && apklist.equals(checkUpdateBean.apklist)) {
            //保存的列表和安装的列表数据是一致的
            if (System.currentTimeMillis() - checkUpdateBean.time < 3600000L) {
                //有缓存，直接取缓存数据
                EventDispatcher.dispatch(fragments.get(0).getInstanceTag(), 1, activityId, checkUpdateBean.normal);
                EventDispatcher.dispatch(fragments.get(1).getInstanceTag(), 1, activityId, checkUpdateBean.update);
                if (checkUpdateBean.update.size() > 0) {
                    // The update count title is set only when the count is positive; a zero count
                    // leaves the earlier title as it is.
                    mTab.setTitleText("更新游戏(" + checkUpdateBean.update.size() + ")", 1);
                }
                return;
            }
        } else if (checkUpdateBean != null && !apklist.equals(checkUpdateBean.apklist)) {
            //展示缓存数据
            EventDispatcher.dispatch(fragments.get(0).getInstanceTag(), 1, activityId, checkUpdateBean.normal);
            EventDispatcher.dispatch(fragments.get(1).getInstanceTag(), 1, activityId, checkUpdateBean.update);
            if (checkUpdateBean.update.size() > 0) {
                mTab.setTitleText("更新游戏(" + checkUpdateBean.update.size() + ")", 1);
            }
        }
        Map<String, Object> params = new HashMap<>();
        // The server receives the installed packages as the buildApkList string under the key
        // pname.
        params.put("pname", apklist);
        HttpRequests.post(activity, ApiUrls.game_gu, params, new ResultCallback<CheckUpdateBean>(activity, CheckUpdateBean.class) {
            @Override
            public void onSuccess(CheckUpdateBean data, int code) {
                // The saved entry records the apklist that was sent, so a later call with the same
                // installed set finds a match.
                saveCheckUpdate(data, apklist);
                if (data != null) {
                    EventDispatcher.dispatch(fragments.get(0).getInstanceTag(), 1, activityId, data.normal);
                    EventDispatcher.dispatch(fragments.get(1).getInstanceTag(), 1, activityId, data.update);
                    if (data.update != null && data.update.size() > 0) {
                        mTab.setTitleText("更新游戏(" + data.update.size() + ")", 1);
                    }
                }
            }

            @Override
            public void onFailure(int code, String message) {
                // onFailure sends event 2, which the fragments show as empty; onBizFailure below
                // sends 3, which they show as the error state.
                EventDispatcher.dispatch(fragments.get(0).getInstanceTag(), 2, activityId, null);
                EventDispatcher.dispatch(fragments.get(1).getInstanceTag(), 2, activityId, null);
            }

            @Override
            public void onBizFailure(int code, String message) {
                EventDispatcher.dispatch(fragments.get(0).getInstanceTag(), 3, activityId, null);
                EventDispatcher.dispatch(fragments.get(1).getInstanceTag(), 3, activityId, null);
            }
        });
    }


    /**
     * The null checks keep a fragment already held in its field. Titles and fragments are appended
     * in the same order, so tab index equals pager position.
     */
    private void initTabs() {
        tabTitles.add("下载任务");
        tabTitles.add("更新游戏");
        //下载管理
        if (taskFragment == null) {
            taskFragment = GameDownloadManagerTaskFragment.newInstance();
        }
        fragments.add(taskFragment);
        //更新游戏
        if (updateFragment == null)
            updateFragment = GameDownloadManagerUpdateFragment.newInstance();
        fragments.add(updateFragment);

        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed; pages come
        // from the fragments list rather than being created here.
        mViewPager.setAdapter(new FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        mTab.setTitleTextSize(15);
        mTab.setTextNormalColor(activity.getResources().getColor(R.color.text_color_999));
        mTab.setTextSelectColor(activity.getResources().getColor(R.color.black_333));
        mTab.setIndicatorColor(activity.getResources().getColor(R.color.theme_color));
        mTab.setIndicatorMarginDp(45);
        mTab.setIndicatorHeightDp(3);
        mTab.setViewPager(mViewPager);
        mTab.setTitles(tabTitles);
        // Title clicks become page changes through this listener, while setViewPager above keeps
        // the indicator following swipes.
        mTab.setOnIndicatorClick(new SimpleViewPagerIndicator.OnIndicatorClickListener() {
            @Override
            public void onIndicatorClick(int position) {
                mViewPager.setCurrentItem(position);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 拼接已安装包名与版本号的 JSON 字符串
     */
    private String buildApkList(List<PackageInfo> packageInfos) {
        // Example: packages a (version 3) and b (version 7) give {"a":3,"b":7}, with the trailing
        // comma removed before the closing brace. Null or empty input gives "{}", which is then
        // what is sent and cached.
        if (packageInfos != null && packageInfos.size() > 0) {
            StringBuilder sb = new StringBuilder();
            sb.append('{');
            for (PackageInfo packageInfo : packageInfos) {
                sb.append("\"" + packageInfo.packageName + "\"");
                sb.append(':');
                sb.append(packageInfo.versionCode);
                sb.append(',');
            }
            sb.deleteCharAt(sb.length() - 1);
            sb.append('}');
            return sb.toString();
        }
        return "{}";
    }

    private void saveCheckUpdate(CheckUpdateBean checkUpdateBean, String apkList) {
        // Stamps the result with the apklist it belongs to and the current time, both of which
        // checkUpdate compares later; a null result is written without them.
        if (checkUpdateBean != null) {
            checkUpdateBean.apklist = apkList;
            checkUpdateBean.time = System.currentTimeMillis();
        }
        String json = new Gson().toJson(checkUpdateBean);
        PrefsHelper.getInstance(activity).putString("check_update", json);
    }


}
