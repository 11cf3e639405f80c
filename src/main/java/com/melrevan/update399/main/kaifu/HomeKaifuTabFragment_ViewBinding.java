/*
 * Finds the tab strip and ViewPager by id in the inflated root and assigns them to the fragment's
 * fields; findRequiredViewAsType fails if a view is missing or of another type.
 */
package com.melrevan.update399.main.kaifu;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrevan.update399.R;
import com.melrevan.update399.view.PagerSlidingTabStrip;

public class HomeKaifuTabFragment_ViewBinding implements Unbinder {
    public HomeKaifuTabFragment_ViewBinding(HomeKaifuTabFragment homeKaifuTabFragment, View view) {
        homeKaifuTabFragment.homeKaifuIndicator = Utils.findRequiredViewAsType(view, R.id.home_kaifu_indicator, "field 'homeKaifuIndicator'", PagerSlidingTabStrip.class);
        homeKaifuTabFragment.homeKaifuViewpager = Utils.findRequiredViewAsType(view, R.id.home_kaifu_viewpager, "field 'homeKaifuViewpager'", ViewPager.class);
    }

    /**
     * Leaves both fields set, so the fragment keeps its view references after unbinding.
     */
    @Override
    public void unbind() {
    }
}
