// Stand-in for androidx.recyclerview.widget.RecyclerView (not served): binds a holder per adapter item, lays them out in a row or column and scrolls them.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int NO_POSITION = -1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    public abstract static class Adapter<VH extends ViewHolder> {
        private final List<RecyclerView> mObservers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public void onViewAttachedToWindow(VH holder) {
        }

        public void onViewDetachedFromWindow(VH holder) {
        }

        public final void notifyDataSetChanged() {
            for (RecyclerView rv : new ArrayList<>(mObservers)) rv.syncChildren();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int mItemViewType;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }

        public final int getItemViewType() {
            return mItemViewType;
        }
    }

    public abstract static class LayoutManager {
        RecyclerView mRecyclerView;
        boolean mAutoMeasure = true;

        public void setAutoMeasureEnabled(boolean enabled) {
            mAutoMeasure = enabled;
        }

        public int getItemCount() {
            Adapter<?> adapter = mRecyclerView == null ? null : mRecyclerView.mAdapter;
            return adapter == null ? 0 : adapter.getItemCount();
        }

        abstract boolean isVertical();
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    Adapter mAdapter;
    private LayoutManager mLayout;
    final ArrayList<ViewHolder> mHolders = new ArrayList<>();
    private final List<OnScrollListener> mScrollListeners = new ArrayList<>();
    private int mScrollState = SCROLL_STATE_IDLE;
    private int mContentExtent;
    private final OverScroller mScroller;
    private VelocityTracker mVelocityTracker;
    private float mInitialX, mInitialY, mLastX, mLastY;
    private final int mTouchSlop, mMinFlingVelocity, mMaxFlingVelocity;
    private final Runnable mFlingRunnable = new Runnable() {
        @Override
        public void run() {
            if (mScroller.computeScrollOffset()) {
                scrollByInternal(mScroller.getCurrX() - getScrollX(), mScroller.getCurrY() - getScrollY());
                postOnAnimation(this);
            } else {
                setScrollState(SCROLL_STATE_IDLE);
            }
        }
    };

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mScroller = new OverScroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        mTouchSlop = vc.getScaledTouchSlop();
        mMinFlingVelocity = vc.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = vc.getScaledMaximumFlingVelocity();
    }

    public void setLayoutManager(LayoutManager layout) {
        mLayout = layout;
        layout.mRecyclerView = this;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.mObservers.remove(this);
            while (!mHolders.isEmpty()) removeHolder(mHolders.size() - 1);
        }
        mAdapter = adapter;
        if (adapter != null) adapter.mObservers.add(this);
        scrollTo(0, 0);
        syncChildren();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        mScrollListeners.add(listener);
    }

    /** Gives every adapter position a holder of its view type and binds it; surplus holders are removed. */
    @SuppressWarnings("unchecked")
    void syncChildren() {
        int count = mAdapter == null ? 0 : mAdapter.getItemCount();
        for (int i = 0; i < count; i++) {
            int type = mAdapter.getItemViewType(i);
            ViewHolder holder = i < mHolders.size() ? mHolders.get(i) : null;
            if (holder != null && holder.mItemViewType == type) {
                mAdapter.onBindViewHolder(holder, i);
                continue;
            }
            if (holder != null) removeHolder(i);
            holder = mAdapter.onCreateViewHolder(this, type);
            holder.mItemViewType = type;
            mAdapter.onBindViewHolder(holder, i);
            mHolders.add(i, holder);
            addView(holder.itemView, i);
            mAdapter.onViewAttachedToWindow(holder);
        }
        while (mHolders.size() > count) removeHolder(mHolders.size() - 1);
        requestLayout();
        invalidate();
    }

    @SuppressWarnings("unchecked")
    private void removeHolder(int index) {
        ViewHolder holder = mHolders.remove(index);
        mAdapter.onViewDetachedFromWindow(holder);
        removeView(holder.itemView);
    }

    private boolean vertical() {
        return mLayout == null || mLayout.isVertical();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        boolean vertical = vertical();
        int unbounded = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int extent = 0, cross = 0;
        for (ViewHolder holder : mHolders) {
            View child = holder.itemView;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int hMargins = lp.leftMargin + lp.rightMargin, vMargins = lp.topMargin + lp.bottomMargin;
            child.measure(getChildMeasureSpec(vertical ? widthSpec : unbounded, getPaddingLeft() + getPaddingRight() + hMargins, lp.width),
                    getChildMeasureSpec(vertical ? unbounded : heightSpec, getPaddingTop() + getPaddingBottom() + vMargins, lp.height));
            extent += vertical ? child.getMeasuredHeight() + vMargins : child.getMeasuredWidth() + hMargins;
            cross = Math.max(cross, vertical ? child.getMeasuredWidth() + hMargins : child.getMeasuredHeight() + vMargins);
        }
        mContentExtent = extent;
        boolean wrap = mLayout != null && mLayout.mAutoMeasure;
        int contentW = (vertical ? cross : extent) + getPaddingLeft() + getPaddingRight();
        int contentH = (vertical ? extent : cross) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(wrap ? resolveSize(contentW, widthSpec) : getDefaultSize(0, widthSpec),
                wrap ? resolveSize(contentH, heightSpec) : getDefaultSize(0, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean vertical = vertical();
        int offset = vertical ? getPaddingTop() : getPaddingLeft();
        for (ViewHolder holder : mHolders) {
            View child = holder.itemView;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            if (vertical) {
                int top = offset + lp.topMargin, left = getPaddingLeft() + lp.leftMargin;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                offset = top + child.getMeasuredHeight() + lp.bottomMargin;
            } else {
                int left = offset + lp.leftMargin, top = getPaddingTop() + lp.topMargin;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                offset = left + child.getMeasuredWidth() + lp.rightMargin;
            }
        }
        scrollByInternal(0, 0);
    }

    private int maxScroll() {
        return vertical() ? Math.max(0, mContentExtent + getPaddingTop() + getPaddingBottom() - getHeight())
                : Math.max(0, mContentExtent + getPaddingLeft() + getPaddingRight() - getWidth());
    }

    private void scrollByInternal(int dx, int dy) {
        int oldX = getScrollX(), oldY = getScrollY();
        if (vertical()) {
            scrollTo(0, Math.max(0, Math.min(maxScroll(), oldY + dy)));
        } else {
            scrollTo(Math.max(0, Math.min(maxScroll(), oldX + dx)), 0);
        }
        if (getScrollX() != oldX || getScrollY() != oldY) {
            for (OnScrollListener l : new ArrayList<>(mScrollListeners)) l.onScrolled(this, getScrollX() - oldX, getScrollY() - oldY);
        }
    }

    private void setScrollState(int state) {
        if (state == mScrollState) return;
        mScrollState = state;
        if (state != SCROLL_STATE_SETTLING) mScroller.abortAnimation();
        for (OnScrollListener l : new ArrayList<>(mScrollListeners)) l.onScrollStateChanged(this, state);
    }

    /** Adapter position of the last item that shows inside the padded viewport, or -1. */
    int findLastVisiblePosition() {
        for (int i = mHolders.size() - 1; i >= 0; i--) {
            View child = mHolders.get(i).itemView;
            boolean visible = vertical()
                    ? child.getTop() < getScrollY() + getHeight() - getPaddingBottom() && child.getBottom() > getScrollY() + getPaddingTop()
                    : child.getLeft() < getScrollX() + getWidth() - getPaddingRight() && child.getRight() > getScrollX() + getPaddingLeft();
            if (visible) return i;
        }
        return -1;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mInitialX = mLastX = e.getX();
            mInitialY = mLastY = e.getY();
            if (mScrollState == SCROLL_STATE_SETTLING) setScrollState(SCROLL_STATE_DRAGGING);
        } else if (action == MotionEvent.ACTION_MOVE && mScrollState != SCROLL_STATE_DRAGGING) {
            startDragIfNeeded(e);
        }
        return mScrollState == SCROLL_STATE_DRAGGING;
    }

    private void startDragIfNeeded(MotionEvent e) {
        float d = vertical() ? Math.abs(e.getY() - mInitialY) : Math.abs(e.getX() - mInitialX);
        if (d > mTouchSlop && maxScroll() > 0) {
            mLastX = e.getX();
            mLastY = e.getY();
            if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
            setScrollState(SCROLL_STATE_DRAGGING);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mVelocityTracker == null) mVelocityTracker = VelocityTracker.obtain();
        mVelocityTracker.addMovement(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialX = mLastX = e.getX();
                mInitialY = mLastY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mScrollState != SCROLL_STATE_DRAGGING) startDragIfNeeded(e);
                if (mScrollState == SCROLL_STATE_DRAGGING) {
                    scrollByInternal((int) (mLastX - e.getX()), (int) (mLastY - e.getY()));
                    mLastX = e.getX();
                    mLastY = e.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                int velocity = (int) -(vertical() ? mVelocityTracker.getYVelocity() : mVelocityTracker.getXVelocity());
                if (mScrollState == SCROLL_STATE_DRAGGING && Math.abs(velocity) > mMinFlingVelocity) {
                    setScrollState(SCROLL_STATE_SETTLING);
                    mScroller.fling(getScrollX(), getScrollY(), vertical() ? 0 : velocity, vertical() ? velocity : 0,
                            0, vertical() ? 0 : maxScroll(), 0, vertical() ? maxScroll() : 0);
                    postOnAnimation(mFlingRunnable);
                } else {
                    setScrollState(SCROLL_STATE_IDLE);
                }
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                break;
        }
        return true;
    }

    @Override
    protected int computeVerticalScrollRange() {
        return vertical() ? mContentExtent : super.computeVerticalScrollRange();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
