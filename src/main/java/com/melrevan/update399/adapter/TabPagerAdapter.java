/*
 * Feeds a ViewPager from parallel lists, pairing fragments.get(n) with titles.get(n) at position
 * n. Only the current page is resumed; the others stop at started.
 */
package com.melrevan.update399.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.melrevan.update399.base.BaseFragment;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter{

    private List<BaseFragment> fragments;
    private List<String> titles;

    public TabPagerAdapter(FragmentManager fm,List<BaseFragment> fragments,List<String> titles) {
        super(fm,BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The count comes from titles, so the fragments list must be at least as long.
        return titles.size();
    }

}
