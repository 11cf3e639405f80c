package com.melrevan.update399.main.kaifu;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.k;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.melrevan.update399.R;
import com.melrevan.update399.base.BaseFragment;
import com.melrevan.update399.util2.DisplayUtils;
import com.melrevan.update399.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the two server-opening tabs in a ViewPager with a sliding tab strip.
 */
public class HomeKaifuTabFragment extends BaseFragment {
    PagerSlidingTabStrip homeKaifuIndicator;
    ViewPager homeKaifuViewpager;

    private View rootView;


    public HomeKaifuTabFragment() {
    }

    public static HomeKaifuTabFragment newInstance(String param1, String param2) {
        HomeKaifuTabFragment fragment = new HomeKaifuTabFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.m(args);
        return fragment;
    }

    private void initTabs() {
        List<String> titles = new ArrayList<>();
        // These titles double as the arguments for the list fragments, which compare against
        // "今日开服"; changing the text changes which flag_type is requested.
        titles.add("今日开服");
        titles.add("明日开服");

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(HomeKaifuListFragment.newInstance(titles.get(0)));
        fragments.add(HomeKaifuListFragment.newInstance(titles.get(1)));


        // Titles and fragments are matched by index, so both lists must keep the same length and
        // order.
        homeKaifuViewpager.setAdapter(new k(s(), 1) {
            @Override
            public CharSequence a(int position) {
                return titles.get(position);
            }

            @Override
            public Fragment c(int position) {
                return fragments.get(position);
            }

            @Override
            public int a() {
                return titles.size();
            }
        });

        // The tab strip is made 4dp narrower than the screen width.
        homeKaifuIndicator.setWidth(DisplayUtils.getScreenWidth(activity) - DisplayUtils.dp2px(activity, 4.0F));
        homeKaifuIndicator.setViewPager(homeKaifuViewpager);
    }

    @Override
    public void S() {
        super.S();
    }

    @Override
    public void T() {
        super.T();
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
        if (l() != null) {
            l().getString("param1");
            l().getString("param2");
        }
    }


    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initTabs runs only on the first inflation, so the pager adapter is created once per
        // fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home_kaifu, container, false);
            ButterKnife.a(this, rootView);

            initTabs();
        }
        return rootView;
    }

    @Override
    public void a(Context context) {
        super.a(context);
    }
}
