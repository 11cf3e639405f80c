/*
 * Gives ButterKnife.bind the MineLiBaoActivity indicator and pager fields from the layout, and
 * both ids must exist there. unbind nulls the fields once, and any later call returns at once.
 */
package com.melrevan.update399.main.Libao;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrevan.update399.R;
import com.melrevan.update399.view.SimpleViewPagerIndicator;

public class MineLiBaoActivity_ViewBinding implements Unbinder {

  private MineLiBaoActivity target;

  public MineLiBaoActivity_ViewBinding(MineLiBaoActivity target, View view) {
    this.target = target;

    target.mTab = Utils
        .findRequiredViewAsType(view, R.id.mine_libao_ViewPagerIndicator, "field 'mTab'", SimpleViewPagerIndicator.class);

    target.mViewPager = Utils
        .findRequiredViewAsType(view, R.id.mine_libao_ViewPager, "field 'mViewPager'", ViewPager.class);
  }

    @Override
    public void unbind() {
        MineLiBaoActivity target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;
        target.mTab = null;
        target.mViewPager = null;
    }
}
