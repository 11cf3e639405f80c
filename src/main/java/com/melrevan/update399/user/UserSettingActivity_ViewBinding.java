package com.melrevan.update399.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrevan.update399.R;
import com.melrevan.update399.view.Switch;

public class UserSettingActivity_ViewBinding implements Unbinder {

    public UserSettingActivity_ViewBinding(UserSettingActivity target, View source) {
        target.wifiDwonloadSwitch = Utils.findRequiredViewAsType(
                source,
                R.id.wifiDwonloadSwitch, "field 'wifiDwonloadSwitch'"
                , Switch.class);
        View view;
        view  = Utils.findRequiredView(
                source,
                R.id.taskTxt, "field 'taskTxt' and method 'onViewClicked'");
        target.taskTxt = Utils.castView(
                view,
                R.id.taskTxt, "field 'taskTxt'"
                , TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(
                        v);
            }
        });
     

        view  = Utils.findRequiredView(
                source,
                R.id.setDownloadTaskCountBtn, "field 'setDownloadTaskCountBtn' and method 'onViewClicked'");
        target.setDownloadTaskCountBtn = Utils.castView(
                view,
                R.id.setDownloadTaskCountBtn, "field 'setDownloadTaskCountBtn'"
                , LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(
                        v);
            }
        });
        view  = Utils.findRequiredView(
                source,
                R.id.setting_linear_downloadSettingContent, "field 'settingLinearDownloadSettingContent' and method 'onViewClicked'");
        target.settingLinearDownloadSettingContent = Utils.castView(
                view,
                R.id.setting_linear_downloadSettingContent, "field 'settingLinearDownloadSettingContent'"
                , LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(
                        v);
            }
        });
        target.autoInstallSwitch = Utils.findRequiredViewAsType(
                source,
                R.id.autoInstallSwitch, "field 'autoInstallSwitch'"
                , Switch.class);
        target.apkDeleteSwitch = Utils.findRequiredViewAsType(
                source,
                R.id.apkDeleteSwitch, "field 'apkDeleteSwitch'"
                , Switch.class);
        target.cacheSizeTxt = Utils.findRequiredViewAsType(
                source,
                R.id.cacheSizeTxt, "field 'cacheSizeTxt'"
                , TextView.class);
        view  = Utils.findRequiredView(
                source,
                R.id.cleanLayoutBtn, "field 'cleanLayoutBtn' and method 'onViewClicked'");
        target.cleanLayoutBtn = Utils.castView(
                view,
                R.id.cleanLayoutBtn, "field 'cleanLayoutBtn'"
                , LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(
                        v);
            }
        });
    

        target.settingTextVersionTip = Utils.findRequiredViewAsType(
                source,
                R.id.setting_text_version_tip, "field 'settingTextVersionTip'"
                , TextView.class);
        target.settingTextVersionNewMsg = Utils.findRequiredViewAsType(
                source,
                R.id.setting_text_version_newMsg, "field 'settingTextVersionNewMsg'"
                , TextView.class);
        target.versionTxt = Utils.findRequiredViewAsType(
                source,
                R.id.versionTxt, "field 'versionTxt'"
                , TextView.class);
        view  = Utils.findRequiredView(
                source,
                R.id.checkUpdateBtn, "field 'checkUpdateBtn' and method 'onViewClicked'");
        target.checkUpdateBtn = Utils.castView(
                view,
                R.id.checkUpdateBtn, "field 'checkUpdateBtn'"
                , RelativeLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(
                        v);
            }
        });
     
        view  = Utils.findRequiredView(
                source,
                R.id.logoutBtn, "field 'logoutBtn' and method 'onViewClicked'");
        target.logoutBtn = Utils.castView(
                view,
                R.id.logoutBtn, "field 'logoutBtn'"
                , TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(
                        v);
            }
        });
    

        target.llSettingLayout = Utils.findRequiredViewAsType(
                source,
                R.id.ll_setting_layout, "field 'llSettingLayout'"
                , LinearLayout.class);
        target.settingScrollContent = Utils.findRequiredViewAsType(
                source,
                R.id.setting_scrollContent, "field 'settingScrollContent'"
                , ScrollView.class);
        target.currVersion = Utils.findRequiredViewAsType(
                source,
                R.id.currVersion, "field 'currVersion'"
                , TextView.class);
    }

    @Override
    public void unbind() {
    }
}
