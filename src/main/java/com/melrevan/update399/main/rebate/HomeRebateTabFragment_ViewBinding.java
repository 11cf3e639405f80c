/*
 * Finds the indicator and ViewPager by id in the inflated root, assigns them to the fragment's
 * fields and keeps the fragment as target for unbinding.
 */
package com.melrevan.update399.main.rebate;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrevan.update399.R;
import com.melrevan.update399.view.SimpleViewPagerIndicator;

public class HomeRebateTabFragment_ViewBinding implements Unbinder {
    private HomeRebateTabFragment target;

    public HomeRebateTabFragment_ViewBinding(HomeRebateTabFragment homeRebateTabFragment, View view) {
        this.target = homeRebateTabFragment;
        homeRebateTabFragment.homeRebateIndicator = Utils.findRequiredViewAsType(view, R.id.home_rebate_indicator, "field 'homeRebateIndicator'", SimpleViewPagerIndicator.class);
        homeRebateTabFragment.homeRebateViewpager = Utils.findRequiredViewAsType(view, R.id.home_rebate_viewpager, "field 'homeRebateViewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        // Clears the target first, so a second unbind returns at once. The view fields are then
        // nulled so the fragment no longer holds the views.
        HomeRebateTabFragment target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;
        target.homeRebateIndicator = null;
        target.homeRebateViewpager = null;
    }
}
