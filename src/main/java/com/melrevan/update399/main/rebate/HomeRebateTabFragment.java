/*
 * Shows two tabs, rebate apply and rebate record, in a ViewPager driven by a
 * SimpleViewPagerIndicator. The apply fragment receives this fragment's instance tag as its event
 * name. When it reports a successful submission (event type 1 from the hash stored in
 * RebateApplyFragment.eventId), onEvent switches to the record tab. It then re-dispatches the same
 * data as type 2 to the record fragment's instance tag, using tabFragmentId as the caller. Both
 * ids are static and hold the hash of the most recently created instance, so only the latest apply
 * and tab fragments match.
 */
package com.melrevan.update399.main.rebate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.melrevan.update399.R;
import com.melrevan.update399.base.BaseFragment;
import com.melrevan.update399.pool.EventDispatcher;
import com.melrevan.update399.view.SimpleViewPagerIndicator;

import java.util.ArrayList;

public class HomeRebateTabFragment extends BaseFragment {
    SimpleViewPagerIndicator homeRebateIndicator;
    ViewPager homeRebateViewpager;

    private View rootView;

    ArrayList<BaseFragment> fragments;

    public static int tabFragmentId;

    public HomeRebateTabFragment() {
    }

    public static HomeRebateTabFragment newInstance(String param1, String param2) {
        HomeRebateTabFragment fragment = new HomeRebateTabFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        // Static, so each call overwrites it; an event from an older tab fragment instance carries
        // a hash that no longer matches.
        tabFragmentId = fragment.hashCode();
        return fragment;
    }

    private void initViews() {
        ArrayList<String> titles = new ArrayList<>();
        fragments = new ArrayList<>();

        titles.add("返利申请");
        titles.add("返利记录");

        // The apply fragment is given this fragment's instance tag, so its success event is
        // addressed back here; the record fragment gets an empty tag argument.
        fragments.add(RebateApplyFragment.newInstance(getInstanceTag()));
        fragments.add(RebateRecordFragment.newInstance(""));


        homeRebateViewpager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return fragments.size();
            }


            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

        });

        homeRebateViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }
        });

        homeRebateIndicator.setTextNormalColor(activity.getResources().getColor(R.color.text_color_999));
        homeRebateIndicator.setTextSelectColor(activity.getResources().getColor(R.color.black_333));
        homeRebateIndicator.setIndicatorColor(activity.getResources().getColor(R.color.theme_color));
        homeRebateIndicator.setTitleTextSize(16);
        homeRebateIndicator.setIndicatorMarginDp(60.0F);
        homeRebateIndicator.setIndicatorHeightDp(3);
        homeRebateIndicator.setViewPager(homeRebateViewpager);
        // Titles are set after the pager is attached; the indicator's title count should match the
        // two pages.
        homeRebateIndicator.setTitles(titles);
        // Tapping a title jumps the pager to that page.
        homeRebateIndicator.setOnIndicatorClick(new SimpleViewPagerIndicator.OnIndicatorClickListener() {
            @Override
            public void onIndicatorClick(int position) {
                homeRebateViewpager.setCurrentItem(position);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home_rebate, container, false);
            ButterKnife.bind(this, rootView);

            initViews();
        }
        return rootView;
    }

    @Override
    public void onEvent(String eventID, int eventType, int callerHashCode, Object data) {
        // Index 1 is the record fragment because of the order set up in initViews. The pager is
        // switched there before the new record is forwarded to it.
        if (eventType == 1 && callerHashCode == RebateApplyFragment.eventId) {
            BaseFragment recordFragment = fragments.get(1);
            homeRebateViewpager.setCurrentItem(1);
            EventDispatcher.dispatch(recordFragment.getInstanceTag(), 2, tabFragmentId, data);
        }
    }
}
