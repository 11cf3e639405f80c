/*
 * Assigns each view HomeGameTabFragment uses to its field by looking it up by id in the inflated
 * fragment layout.
 */
package com.melrevan.update399.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrevan.update399.R;
import com.melrevan.update399.view.DefaultLoadingView;
import com.melrevan.update399.view.PagerSlidingTabStrip;
import com.melrevan.update399.view.StickyNavLayout;
import com.melrevan.update399.view.VRefresh.VRefreshLayout;
import com.melrevan.update399.view.banner.AutoScrollViewPager;

public class HomeGameTabFragment_ViewBinding implements Unbinder {
    /**
     * ButterKnife.bind(this, rootView) in the fragment builds this object, so every field is set
     * before onCreateView goes on to use them. Each lookup throws if the id is absent or the view
     * has another type, and the message names the field.
     */
    public HomeGameTabFragment_ViewBinding(HomeGameTabFragment target, View source) {

        target.defaultLoadingView = Utils.findRequiredViewAsType(source, R.id.default_loading_view, "field 'defaultLoadingView'", DefaultLoadingView.class);
        target.itemHomeBanner = Utils.findRequiredViewAsType(source, R.id.item_home_banner, "field 'itemHomeBanner'", AutoScrollViewPager.class);
        target.bannerindicator = Utils.findRequiredViewAsType(source, R.id.banner_indicator, "field 'bannerindicator'", LinearLayout.class);
        target.idStickynavlayoutIndicator = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_indicator, "field 'idStickynavlayoutIndicator'", PagerSlidingTabStrip.class);
        target.idStickynavlayoutViewpager = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_viewpager, "field 'idStickynavlayoutViewpager'", ViewPager.class);
        target.idStickynavlayoutTopview = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_topview, "field 'idStickynavlayoutTopview'", RelativeLayout.class);
        // The sticky layout is found under the id contentlayout, and the refresh layout under an
        // id spelled like its field.
        target.stickyNavLayout = Utils.findRequiredViewAsType(source, R.id.contentlayout, "field 'stickyNavLayout'", StickyNavLayout.class);
        target.VRefreshLayout = Utils.findRequiredViewAsType(source, R.id.VRefreshLayout, "field 'VRefreshLayout'", VRefreshLayout.class);
    }

    @Override
    public void unbind() {

    }
}
