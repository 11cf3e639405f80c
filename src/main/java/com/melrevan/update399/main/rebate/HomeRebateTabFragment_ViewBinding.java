package com.melrevan.update399.main.rebate;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.melrevan.update399.R;
import com.melrevan.update399.view.SimpleViewPagerIndicator;

/**
 * Binds the indicator and ViewPager by id from fragment_home_rebate.
 */
public class HomeRebateTabFragment_ViewBinding implements Unbinder {
    public HomeRebateTabFragment_ViewBinding(HomeRebateTabFragment homeRebateTabFragment, View view) {
        homeRebateTabFragment.homeRebateIndicator = c_2.b(view, R.id.home_rebate_indicator, "field 'homeRebateIndicator'", SimpleViewPagerIndicator.class);
        homeRebateTabFragment.homeRebateViewpager = c_2.b(view, R.id.home_rebate_viewpager, "field 'homeRebateViewpager'", ViewPager.class);
    }
}
