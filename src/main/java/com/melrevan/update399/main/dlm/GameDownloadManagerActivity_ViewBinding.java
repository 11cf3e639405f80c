package com.melrevan.update399.main.dlm;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.melrevan.update399.R;
import com.melrevan.update399.view.SimpleViewPagerIndicator;

public class GameDownloadManagerActivity_ViewBinding implements Unbinder {
    /**
     * Binds the tab indicator and pager from the layout; both must exist before initTabs runs.
     */
    public GameDownloadManagerActivity_ViewBinding(GameDownloadManagerActivity downloadTaskListActivity, View view) {
        downloadTaskListActivity.mTab = c_2.b(view, R.id.gameDownloadManager_ViewPagerIndicator, "field 'mTab'", SimpleViewPagerIndicator.class);
        downloadTaskListActivity.mViewPager = c_2.b(view, R.id.gameDownloadManager_ViewPager, "field 'mViewPager'", ViewPager.class);
    }
}
