package com.melrevan.update399.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.melrevan.update399.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A SimpleViewPagerIndicator whose titles are the pager adapter's page titles; a tap on a title
 * shows its page.
 */
public class PagerSlidingTabStrip extends SimpleViewPagerIndicator {

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndicatorColor(context.getColor(R.color.theme_color));
        setTextSelectColor(context.getColor(R.color.theme_color));
    }

    /** The strip's width in px; the titles share it evenly. */
    public void setWidth(int width) {
        getLayoutParams().width = width;
        requestLayout();
    }

    @Override
    public void setViewPager(final ViewPager viewPager) {
        super.setViewPager(viewPager);
        PagerAdapter adapter = viewPager.getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            titles.add(String.valueOf(adapter.getPageTitle(i)));
        }
        setTitles(titles);
        setOnIndicatorClick(new OnIndicatorClickListener() {
            @Override
            public void onIndicatorClick(int position) {
                viewPager.setCurrentItem(position);
            }
        });
    }
}
