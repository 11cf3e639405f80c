// Stand-in for androidx.fragment.app.FragmentPagerAdapter: each page is a fragment kept in the manager (detached when off screen).
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;
import androidx.viewpager.widget.PagerAdapter;

public abstract class FragmentPagerAdapter extends PagerAdapter {
    public static final int BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT = 1;

    final FragmentManager mFragmentManager;
    final int mBehavior;
    FragmentTransaction mCurTransaction;
    Fragment mCurrentPrimaryItem;

    public FragmentPagerAdapter(FragmentManager fm, int behavior) {
        mFragmentManager = fm;
        mBehavior = behavior;
    }

    public abstract Fragment getItem(int position);

    FragmentTransaction transaction() {
        if (mCurTransaction == null) mCurTransaction = mFragmentManager.beginTransaction();
        return mCurTransaction;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String name = "android:switcher:" + container.getId() + ":" + position;
        Fragment fragment = mFragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            transaction().attach(fragment);
        } else {
            fragment = getItem(position);
            transaction().add(container.getId(), fragment, name);
        }
        if (fragment != mCurrentPrimaryItem && mBehavior == BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            transaction().setMaxState(fragment, Fragment.STARTED);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        transaction().detach((Fragment) object);
        if (object == mCurrentPrimaryItem) mCurrentPrimaryItem = null;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment == mCurrentPrimaryItem) return;
        if (mBehavior == BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            if (mCurrentPrimaryItem != null) transaction().setMaxState(mCurrentPrimaryItem, Fragment.STARTED);
            transaction().setMaxState(fragment, Fragment.RESUMED);
        }
        mCurrentPrimaryItem = fragment;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (mCurTransaction != null) {
            mCurTransaction.commitNow();
            mCurTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
