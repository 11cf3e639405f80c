// Stand-in for androidx.viewpager.widget.ViewPager (not served): shows its adapter's pages side by side, one screen wide, switched by swipe or setCurrentItem.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ViewPager extends ViewGroup {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public interface PageTransformer {
        void transformPage(View page, float position);
    }

    private static class ItemInfo {
        Object object;
        int position;
    }

    private final ArrayList<ItemInfo> mItems = new ArrayList<>();
    private final List<OnPageChangeListener> mOnPageChangeListeners = new ArrayList<>();
    private PagerAdapter mAdapter;
    private int mCurItem;
    private int mOffscreenPageLimit = 1;
    private Scroller mScroller;
    private PageTransformer mPageTransformer;
    private int mScrollState = SCROLL_STATE_IDLE;
    private boolean mFirstLayout = true;
    private boolean mIsBeingDragged;
    private float mInitialMotionX, mInitialMotionY, mLastMotionX;
    private VelocityTracker mVelocityTracker;
    private final int mTouchSlop;
    private final int mMinimumVelocity;
    private final Runnable mScrollRunnable = new Runnable() {
        @Override
        public void run() {
            computeScroll();
        }
    };

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledPagingTouchSlop();
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    public void setAdapter(PagerAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.startUpdate(this);
            for (ItemInfo ii : mItems) {
                mAdapter.destroyItem(this, ii.position, ii.object);
            }
            mAdapter.finishUpdate(this);
            mItems.clear();
            mCurItem = 0;
            scrollTo(0, 0);
        }
        mAdapter = adapter;
        if (adapter != null) {
            populate();
        }
        requestLayout();
    }

    public PagerAdapter getAdapter() {
        return mAdapter;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        mOnPageChangeListeners.add(listener);
    }

    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer transformer) {
        mPageTransformer = transformer;
        pageScrolled(getScrollX());
    }

    public void setOffscreenPageLimit(int limit) {
        limit = Math.max(1, limit);
        if (limit != mOffscreenPageLimit) {
            mOffscreenPageLimit = limit;
            populate();
        }
    }

    public int getCurrentItem() {
        return mCurItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItemInternal(item, !mFirstLayout, false);
    }

    private void setCurrentItemInternal(int item, boolean smoothScroll, boolean always) {
        if (mAdapter == null || mAdapter.getCount() <= 0) return;
        item = Math.max(0, Math.min(item, mAdapter.getCount() - 1));
        if (!always && mCurItem == item && !mItems.isEmpty()) return;
        boolean selectedChanged = mCurItem != item;
        mCurItem = item;
        populate();
        if (selectedChanged) {
            for (OnPageChangeListener l : new ArrayList<>(mOnPageChangeListeners)) l.onPageSelected(item);
        }
        int destX = getWidth() * item;
        if (smoothScroll && getWidth() > 0) {
            int dx = destX - getScrollX();
            if (dx == 0) {
                setScrollState(SCROLL_STATE_IDLE);
                return;
            }
            setScrollState(SCROLL_STATE_SETTLING);
            mScroller.startScroll(getScrollX(), 0, dx, 0, Math.min(600, 100 + 400 * Math.abs(dx) / getWidth()));
            postOnAnimation(mScrollRunnable);
        } else {
            mScroller.abortAnimation();
            scrollTo(destX, 0);
            pageScrolled(destX);
            setScrollState(SCROLL_STATE_IDLE);
        }
    }

    @Override
    public void computeScroll() {
        if (mScroller.isFinished() || !mScroller.computeScrollOffset()) {
            if (mScrollState == SCROLL_STATE_SETTLING) {
                scrollTo(getWidth() * mCurItem, 0);
                pageScrolled(getScrollX());
                setScrollState(SCROLL_STATE_IDLE);
            }
            return;
        }
        scrollTo(mScroller.getCurrX(), 0);
        pageScrolled(mScroller.getCurrX());
        removeCallbacks(mScrollRunnable);
        postOnAnimation(mScrollRunnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        populate();
    }

    /**
     * Keeps pages within mOffscreenPageLimit of the current one instantiated and destroys the rest;
     * a pager that is not attached to a window builds its pages once it is attached.
     */
    private void populate() {
        if (mAdapter == null || !isAttachedToWindow()) return;
        int count = mAdapter.getCount();
        mAdapter.startUpdate(this);
        int start = Math.max(0, mCurItem - mOffscreenPageLimit);
        int end = Math.min(count - 1, mCurItem + mOffscreenPageLimit);
        for (Iterator<ItemInfo> it = mItems.iterator(); it.hasNext(); ) {
            ItemInfo ii = it.next();
            if (ii.position < start || ii.position > end) {
                mAdapter.destroyItem(this, ii.position, ii.object);
                it.remove();
            }
        }
        ItemInfo current = null;
        for (int pos = start; pos <= end; pos++) {
            ItemInfo ii = infoForPosition(pos);
            if (ii == null) {
                ii = new ItemInfo();
                ii.position = pos;
                ii.object = mAdapter.instantiateItem(this, pos);
                mItems.add(ii);
            }
            if (pos == mCurItem) current = ii;
        }
        if (current != null) mAdapter.setPrimaryItem(this, mCurItem, current.object);
        mAdapter.finishUpdate(this);
        requestLayout();
    }

    private ItemInfo infoForPosition(int position) {
        for (ItemInfo ii : mItems) {
            if (ii.position == position) return ii;
        }
        return null;
    }

    private ItemInfo infoForChild(View child) {
        for (ItemInfo ii : mItems) {
            if (mAdapter.isViewFromObject(child, ii.object)) return ii;
        }
        return null;
    }

    private void setScrollState(int state) {
        if (mScrollState == state) return;
        mScrollState = state;
        for (OnPageChangeListener l : new ArrayList<>(mOnPageChangeListeners)) l.onPageScrollStateChanged(state);
    }

    private void pageScrolled(int xpos) {
        int width = getWidth();
        if (width <= 0) return;
        int position = xpos / width;
        int offsetPixels = xpos - position * width;
        for (OnPageChangeListener l : new ArrayList<>(mOnPageChangeListeners)) {
            l.onPageScrolled(position, offsetPixels / (float) width, offsetPixels);
        }
        if (mPageTransformer != null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                mPageTransformer.transformPage(child, (child.getLeft() - xpos) / (float) width);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int childHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ItemInfo ii = mAdapter == null ? null : infoForChild(child);
            if (ii != null) {
                int left = ii.position * width + getPaddingLeft();
                child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            }
        }
        if (!mIsBeingDragged && mScroller.isFinished()) {
            scrollTo(mCurItem * width, 0);
        }
        pageScrolled(getScrollX());
        mFirstLayout = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mInitialMotionX = mLastMotionX = ev.getX();
            mInitialMotionY = ev.getY();
            mIsBeingDragged = mScrollState == SCROLL_STATE_SETTLING;
            if (mIsBeingDragged) {
                mScroller.abortAnimation();
                setScrollState(SCROLL_STATE_DRAGGING);
            }
        } else if (action == MotionEvent.ACTION_MOVE && !mIsBeingDragged) {
            startDragIfNeeded(ev);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mIsBeingDragged = false;
        }
        return mIsBeingDragged;
    }

    private void startDragIfNeeded(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - mInitialMotionX);
        if (dx > mTouchSlop && dx * 0.5f > Math.abs(ev.getY() - mInitialMotionY)) {
            mIsBeingDragged = true;
            mLastMotionX = ev.getX();
            if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
            setScrollState(SCROLL_STATE_DRAGGING);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mAdapter == null || mAdapter.getCount() == 0) return false;
        if (mVelocityTracker == null) mVelocityTracker = VelocityTracker.obtain();
        mVelocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialMotionX = mLastMotionX = ev.getX();
                mInitialMotionY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged) startDragIfNeeded(ev);
                if (mIsBeingDragged) {
                    int width = getWidth();
                    long max = Math.min((long) (mAdapter.getCount() - 1), mCurItem + 1L) * width;
                    int minX = Math.max(0, mCurItem - 1) * width;
                    int x = (int) Math.max(minX, Math.min(max, getScrollX() + (long) (mLastMotionX - ev.getX())));
                    mLastMotionX = ev.getX();
                    scrollTo(x, 0);
                    pageScrolled(x);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    int width = Math.max(1, getWidth());
                    int page = getScrollX() / width;
                    float offset = (getScrollX() - page * width) / (float) width;
                    mVelocityTracker.computeCurrentVelocity(1000);
                    float velocity = mVelocityTracker.getXVelocity();
                    int target = Math.abs(velocity) > mMinimumVelocity && Math.abs(ev.getX() - mInitialMotionX) > mTouchSlop
                            ? (velocity > 0 ? page : page + 1) : Math.round(page + offset);
                    if (ev.getActionMasked() == MotionEvent.ACTION_CANCEL) target = mCurItem;
                    mIsBeingDragged = false;
                    setCurrentItemInternal(target, true, true);
                }
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                break;
        }
        return true;
    }
}
