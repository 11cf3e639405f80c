package com.melrevan.update399.user;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.melrevan.update399.R;
import com.melrevan.update399._399Application;
import com.melrevan.update399.UserManager;
import com.melrevan.update399.base.ActionBarFragmentActivity;
import com.melrevan.update399.bean.UpdateBean;
import com.melrevan.update399.dialog.DialogFactory;
import com.melrevan.update399.executor.ThreadPoolManager;
import com.melrevan.update399.pool.EventDispatcher;
import com.melrevan.update399.user.update.UpdateCallback;
import com.melrevan.update399.user.update.UpdateChecker;
import com.melrevan.update399.user.update.UpdateOptions;
import com.melrevan.update399.util.CacheUtil;
import com.melrevan.update399.util.SettingsManager;
import com.melrevan.update399.util.PermissionHelper;
import com.melrevan.update399.util.DeviceInfo;
import com.melrevan.update399.util.FileUtils;
import com.melrevan.update399.util.PrefsHelper;
import com.melrevan.update399.view.Switch;

import java.io.File;

public class UserSettingActivity extends ActionBarFragmentActivity {


    TextView versionTxt;

    LinearLayout setDownloadTaskCountBtn;
    //下载设置
    LinearLayout settingLinearDownloadSettingContent;
    //WIFI下载开关
    Switch wifiDwonloadSwitch;
    //下载任务数
    TextView taskTxt;
    // 安装设置
    Switch autoInstallSwitch;
    // 删除安装包
    Switch apkDeleteSwitch;
    //清理内存缓存
    TextView cacheSizeTxt;
    LinearLayout cleanLayoutBtn;
    //检测升级
    TextView  settingTextVersionTip;
    TextView  settingTextVersionNewMsg;
    RelativeLayout checkUpdateBtn;
    TextView logoutBtn;
    LinearLayout llSettingLayout;
    ScrollView settingScrollContent;
    TextView currVersion;


    private String eventId;
    public static int pageHashCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_layout);
        ButterKnife.bind(this);
        eventId = getIntent().getStringExtra("eventID");
        pageHashCode = activity.hashCode();
        bindSettings();
        checkForUpdate(false);
        PermissionHelper.checkPermission(activity, 7, this, true);
    }

    private UpdateChecker updateChecker;
    private boolean cacheSizeOnly = true;

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setting_linear_downloadSettingContent:
                break;
            case R.id.setDownloadTaskCountBtn:
                DialogFactory.createSelectNumDialog(activity, SettingsManager.getInstance().getDownloadTaskNum(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        taskTxt.setText(((Integer) v.getTag()) + "");
                        SettingsManager.getInstance().setDownloadTaskNum((Integer) v.getTag());
                    }
                }).show();
                break;
            case R.id.cleanLayoutBtn://清理缓存
                cacheSizeOnly = false;
                PermissionHelper.checkPermission(UserSettingActivity.this,
                        7,
                        this,
                        true);
                break;
            case R.id.checkUpdateBtn://检查新版本
                settingTextVersionNewMsg.setVisibility(View.GONE);
                checkForUpdate(true);
                break;
            case R.id.logoutBtn:
                UserManager.getInstance().clearUserInfo();
                logoutBtn.setVisibility(View.GONE);
                PrefsHelper.getInstance(activity).putString(PrefsHelper.passwordKey, "");
                EventDispatcher.dispatch(eventId, 1, pageHashCode, null);
                finish();
                break;
        }
    }

    /*提交设置，实时保存更改*/
    private void bindSettings() {
        wifiDwonloadSwitch.setToggle(SettingsManager.getInstance().isOnlyWifiDownload());
        autoInstallSwitch.setToggle(SettingsManager.getInstance().isAutoInstall());
        apkDeleteSwitch.setToggle(SettingsManager.getInstance().isAutoDelApk());
        taskTxt.setText("" + SettingsManager.getInstance().getDownloadTaskNum());
        currVersion.setText("当前版本："+DeviceInfo.versionName);

        if (UserManager.getInstance().isLoggedIn()){
            logoutBtn.setVisibility(View.VISIBLE);
        }else {
            logoutBtn.setVisibility(View.GONE);
        }

        wifiDwonloadSwitch.setOnSwitchChanged(new Switch.OnSwitchChangedListener() {
            @Override
            public void onCheckedChanged(boolean toggleState) {
                SettingsManager.getInstance().setOnlyWifiDownload(toggleState);
            }
        });

        autoInstallSwitch.setOnSwitchChanged(new Switch.OnSwitchChangedListener() {
            @Override
            public void onCheckedChanged(boolean toggleState) {
                SettingsManager.getInstance().setAutoInstall(toggleState);
            }
        });

        apkDeleteSwitch.setOnSwitchChanged(new Switch.OnSwitchChangedListener() {
            @Override
            public void onCheckedChanged(boolean toggleState) {
                SettingsManager.getInstance().setAutoDelApk(toggleState);
            }
        });
    }

    @Override
    public void onActionBarInitialized(ActionBarHolder holder) {
        holder.setLeftTitle("系统设置");
    }

    private void checkForUpdate(final boolean needTip) {
        updateChecker = new UpdateChecker(activity, this, new UpdateOptions() {
        });
        updateChecker.requestUpdateInfo(new UpdateCallback() {
            @Override
            public void onUpdate(UpdateBean updateBean) {
                if (needTip) {
                    updateChecker.showUpdateDialog(updateBean, null);
                } else {
                    versionTxt.setText("有新版本：" + updateBean.getVersionName());
                }
            }

            // 暂无更新
            @Override
            public void last() {
                if (needTip) {
                    showToast("当前为最新版本");
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted(requestCode);
        }
    }

    @Override
    public void onPermissionGranted(int newState) {
        super.onPermissionGranted(newState);
        if (newState == 1) {
            updateChecker.dismissUpdateDialog();
        } else if (newState == 7) {
            if (cacheSizeOnly) {
                try {
                    cacheSizeTxt.setText(CacheUtil.getCacheSize(
                            this,
                            Environment.getExternalStorageDirectory() + _399Application.appDirPath,
                            _399Application.cacheDir,
                            _399Application.extraCacheDir));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    File file = null;
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                        CacheUtil.clearAllCache(
                                this,
                                Environment.getExternalStorageDirectory() + _399Application.appDirPath,
                                _399Application.cacheDir,
                                _399Application.extraCacheDir);
                    } else {
                        CacheUtil.clearAppCache(this);
                        file = this.getFilesDir();
                    }
                    clearGlideDiskCache(this);
                    clearMemoryCache(this);
                    cacheSizeTxt.setText(CacheUtil.getCacheSize(
                            this,
                            Environment.getExternalStorageDirectory() + _399Application.appDirPath,
                            _399Application.cacheDir,
                            _399Application.extraCacheDir));
                    FileUtils.deleteUpdateApks(file);
                    showToast("清理完成！");
                    EventDispatcher.dispatch(eventId, 4, pageHashCode, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    private void clearGlideDiskCache(final Context context) {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                ThreadPoolManager.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(context).clearDiskCache();
                    }
                });
            } else {
                Glide.get(context).clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void clearMemoryCache(Context context) {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(context).clearMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
