/*
 * Hosts a two-page ViewPager under a PagerSlidingTabStrip, one HomeKaifuListFragment per tab. The
 * tab titles "今日开服" and "明日开服" are also passed to the list fragments, where they select flag_type
 * 1 or 2. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the shown page reaches the resumed
 * state. Because each list loads its first page in onResume, a tab's data is fetched when it is
 * first shown. The views, pager and tabs are built once, because the root view is cached.
 */
package com.melrevan.update399.main.kaifu;

import android.content.Context;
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
import com.melrevan.update399.util.DisplayUtils;
import com.melrevan.update399.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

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
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must run after ButterKnife.bind, since it uses the bound pager and indicator fields.
     */
    private void initTabs() {
        List<String> titles = new ArrayList<>();
        titles.add("今日开服");
        titles.add("明日开服");

        List<Fragment> fragments = new ArrayList<>();
        // The exact title text matters: HomeKaifuListFragment compares it with "今日开服", so index 0
        // requests flag_type 1 and index 1 requests flag_type 2.
        fragments.add(HomeKaifuListFragment.newInstance(titles.get(0)));
        fragments.add(HomeKaifuListFragment.newInstance(titles.get(1)));


        homeKaifuViewpager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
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
                // The page count comes from titles while getItem reads fragments, so both lists
                // must stay the same length and order.
                return titles.size();
            }
        });

        // Sizes the tab strip to the screen width minus 4dp.
        homeKaifuIndicator.setWidth(DisplayUtils.getScreenWidth(activity) - DisplayUtils.dpToPx(activity, 4.0F));
        homeKaifuIndicator.setViewPager(homeKaifuViewpager);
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
            rootView = inflater.inflate(R.layout.fragment_home_kaifu, container, false);
            ButterKnife.bind(this, rootView);

            initTabs();
        }
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
}
