/*
 * Hosts two tabs over a ViewPager. Titles and fragments sit in parallel lists, so tabTitles entry
 * i names fragments entry i. The pager adapter serves the fragment list directly, and the
 * indicator both follows the pager and moves it when a title is tapped.
 */
package com.melrevan.update399.main.Libao;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.melrevan.update399.R;
import com.melrevan.update399.base.ActionBarFragmentActivity;
import com.melrevan.update399.base.BaseFragment;
import com.melrevan.update399.view.SimpleViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class MineLiBaoActivity extends ActionBarFragmentActivity {

    private List<String> tabTitles = new ArrayList<>();
    private List<BaseFragment> fragments = new ArrayList<>();
    private BaseFragment privilegeFragment, claimedFragment;


    SimpleViewPagerIndicator mTab;
    ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_li_bao);
        ButterKnife.bind(this);

        initViews();
    }

    private void initViews() {

        tabTitles.add("特权礼包");
        tabTitles.add("我的礼包");
        if (privilegeFragment == null) {
            privilegeFragment = MineLiBaoPrivilegeFragment.newInstance();
        }
        fragments.add(privilegeFragment);
        if (claimedFragment == null) {
            claimedFragment = MineLiBaoClaimedFragment.newInstance();
        }
        fragments.add(claimedFragment);

        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible tab's fragment reach the
        // resumed state, while the other stays started.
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
        mTab.setIndicatorMarginDp(60);
        mTab.setIndicatorHeightDp(3);
        // The indicator is linked to the pager before its titles are set; a tapped index goes
        // straight to setCurrentItem, so it stays within the two pages.
        mTab.setViewPager(mViewPager);
        mTab.setTitles(tabTitles);
        mTab.setOnIndicatorClick(new SimpleViewPagerIndicator.OnIndicatorClickListener() {
            @Override
            public void onIndicatorClick(int index) {
                mViewPager.setCurrentItem(index);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Drops the list's fragment references before the base class tears down.
        fragments.clear();
        super.onDestroy();
    }

    @Override
    public void onActionBarInitialized(ActionBarHolder actionBarHolder) {
        // Only the left title is set on the action bar.
        actionBarHolder.setLeftTitle("礼包");
    }
}
