package com.melrevan.update399.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import androidx.viewpager.widget.ViewPager;

import com.melrevan.update399.R;

/**
 * A top view, a tab indicator and a ViewPager (children id_stickynavlayout_topview, _indicator and
 * _viewpager) in a column. Scrolling up first hides the top view until the indicator sticks at the
 * stick offset; then the page's inner scroller (id_stickynavlayout_innerscrollview) scrolls. Pulling
 * down brings the top view back once that inner scroller is at its top.
 */
public class StickyNavLayout extends LinearLayout {

    public interface OnStickStateChangeListener {
        /** fraction = scrolled part of the top view (0..1), scrollY = distance scrolled. */
        void onScroll(float fraction, int scrollY);

        void onStickChanged(boolean stick);
    }

    private final OverScroller scroller;
    private final int touchSlop;
    private final int maxFlingVelocity;
    private View topView;
    private View indicatorView;
    private ViewPager viewPager;
    private VelocityTracker velocityTracker;
    private OnStickStateChangeListener onStickStateChangeListener;
    private int stickOffset;
    private boolean stick;
    private boolean dragging;
    private float lastY;

    public StickyNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setStickOffset(int stickOffset) {
        this.stickOffset = stickOffset;
        requestLayout();
    }

    public void setOnStickStateChangeListener(OnStickStateChangeListener listener) {
        onStickStateChangeListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        topView = findViewById(R.id.id_stickynavlayout_topview);
        indicatorView = findViewById(R.id.id_stickynavlayout_indicator);
        viewPager = findViewById(R.id.id_stickynavlayout_viewpager);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The pager fills what is left below the stuck indicator.
        int pagerHeight = Math.max(0, getMeasuredHeight() - indicatorView.getMeasuredHeight() - stickOffset);
        viewPager.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(pagerHeight, MeasureSpec.EXACTLY));
        setMeasuredDimension(getMeasuredWidth(), topView.getMeasuredHeight() + indicatorView.getMeasuredHeight() + pagerHeight);
    }

    private int maxScroll() {
        return Math.max(0, topView.getMeasuredHeight() - stickOffset);
    }

    /** The inner scroller of the page the pager shows. */
    private View innerScrollView() {
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            View page = viewPager.getChildAt(i);
            if (page.getLeft() - viewPager.getPaddingLeft() == viewPager.getCurrentItem() * viewPager.getWidth()) {
                return page.findViewById(R.id.id_stickynavlayout_innerscrollview);
            }
        }
        return null;
    }

    private boolean innerCanScrollUp() {
        View inner = innerScrollView();
        return inner != null && inner.canScrollVertically(-1);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        if (direction < 0) {
            return getScrollY() > 0 || innerCanScrollUp();
        }
        return getScrollY() < maxScroll() || super.canScrollVertically(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                dragging = false;
                scroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                if (Math.abs(dy) > touchSlop && ((dy < 0 && getScrollY() < maxScroll())
                        || (dy > 0 && getScrollY() > 0 && !innerCanScrollUp()))) {
                    dragging = true;
                    lastY = ev.getY();
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                scrollBy(0, (int) (lastY - ev.getY()));
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                scroller.fling(0, getScrollY(), 0, (int) -velocityTracker.getYVelocity(), 0, 0, 0, maxScroll());
                postInvalidateOnAnimation();
                velocityTracker.recycle();
                velocityTracker = null;
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        int max = maxScroll();
        y = Math.max(0, Math.min(y, max));
        if (y == getScrollY()) {
            return;
        }
        super.scrollTo(x, y);
        if (onStickStateChangeListener != null) {
            onStickStateChangeListener.onScroll(max == 0 ? 0 : (float) y / max, y);
            if (stick != (y == max)) {
                stick = y == max;
                onStickStateChangeListener.onStickChanged(stick);
            }
        }
    }
}
