/*
 * Fills the activity's two view fields from the layout by id; findRequiredViewAsType throws if a
 * view is missing or has another type, and unbind leaves the fields set.
 */
package com.melrevan.update399.main.dlm;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrevan.update399.R;
import com.melrevan.update399.view.SimpleViewPagerIndicator;

public class GameDownloadManagerActivity_ViewBinding implements Unbinder {
    public GameDownloadManagerActivity_ViewBinding(GameDownloadManagerActivity downloadManagerActivity, View view) {
        downloadManagerActivity.mTab = Utils.findRequiredViewAsType(view, R.id.gameDownloadManager_ViewPagerIndicator, "field 'mTab'", SimpleViewPagerIndicator.class);
        downloadManagerActivity.mViewPager = Utils.findRequiredViewAsType(view, R.id.gameDownloadManager_ViewPager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
    }
}
