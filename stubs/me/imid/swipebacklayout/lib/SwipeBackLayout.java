// Stand-in for me.imid.swipebacklayout.lib.SwipeBackLayout (not served): dragging the content from the tracked edge past the threshold finishes the activity.
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeBackLayout extends FrameLayout {
    public static final int EDGE_LEFT = 1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;
    private static final float SCROLL_THRESHOLD = 0.3f;

    public interface SwipeListener {
        void onScrollStateChange(int state, float scrollPercent);

        void onEdgeTouch(int edgeFlag);

        void onScrollOverThreshold();
    }

    private final List<SwipeListener> mListeners = new ArrayList<>();
    private Activity mActivity;
    private View mContentView;
    private boolean mEnable = true;
    private int mEdgeFlags = EDGE_LEFT;
    private int mEdgeSize;
    private boolean mTracking, mDragging, mOverThreshold;
    private float mDownX, mDownY, mScrollPercent;
    private VelocityTracker mVelocityTracker;
    private final int mTouchSlop, mMinFlingVelocity;

    public SwipeBackLayout(Context context) {
        super(context);
        mEdgeSize = (int) (20 * context.getResources().getDisplayMetrics().density + 0.5f);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mMinFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity() * 4;
    }

    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        mEdgeFlags = edgeFlags;
    }

    public void setEdgeSize(int size) {
        mEdgeSize = size;
    }

    public void addSwipeListener(SwipeListener listener) {
        mListeners.add(listener);
    }

    /** Moves the decor view's content into this layout, which takes its place in the decor view. */
    public void attachToActivity(Activity activity) {
        mActivity = activity;
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int background = a.getResourceId(0, 0);
        a.recycle();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        ViewGroup decorChild = (ViewGroup) decor.getChildAt(0);
        decorChild.setBackgroundResource(background);
        decor.removeView(decorChild);
        addView(decorChild);
        mContentView = decorChild;
        decor.addView(this);
    }

    private boolean onDown(MotionEvent ev) {
        mDownX = ev.getX();
        mDownY = ev.getY();
        mDragging = false;
        mTracking = mEnable && mContentView != null && (mEdgeFlags & EDGE_LEFT) != 0 && mDownX <= mEdgeSize;
        if (mTracking) {
            for (SwipeListener l : mListeners) l.onEdgeTouch(EDGE_LEFT);
        }
        return mTracking;
    }

    private void checkDrag(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        if (mTracking && !mDragging && dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY)) {
            mDragging = true;
            mOverThreshold = false;
            dispatchState(STATE_DRAGGING);
        }
    }

    private void dispatchState(int state) {
        for (SwipeListener l : mListeners) l.onScrollStateChange(state, mScrollPercent);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                checkDrag(ev);
                break;
            default:
                if (!mDragging) mTracking = false;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mVelocityTracker == null) mVelocityTracker = VelocityTracker.obtain();
        mVelocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return onDown(ev);
            case MotionEvent.ACTION_MOVE:
                checkDrag(ev);
                if (mDragging) {
                    float left = Math.max(0, ev.getX() - mDownX);
                    mContentView.setTranslationX(left);
                    mScrollPercent = left / Math.max(1, getWidth());
                    dispatchState(STATE_DRAGGING);
                    if (mScrollPercent >= SCROLL_THRESHOLD && !mOverThreshold) {
                        mOverThreshold = true;
                        for (SwipeListener l : mListeners) l.onScrollOverThreshold();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mVelocityTracker.computeCurrentVelocity(1000);
                    boolean finish = ev.getActionMasked() == MotionEvent.ACTION_UP
                            && (mScrollPercent > SCROLL_THRESHOLD || mVelocityTracker.getXVelocity() > mMinFlingVelocity);
                    settle(finish);
                }
                mDragging = mTracking = false;
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                break;
        }
        return true;
    }

    private void settle(final boolean finish) {
        dispatchState(STATE_SETTLING);
        mContentView.animate().translationX(finish ? getWidth() : 0).setDuration(200).withEndAction(new Runnable() {
            @Override
            public void run() {
                mScrollPercent = finish ? 1 : 0;
                dispatchState(STATE_IDLE);
                if (finish && !mActivity.isFinishing()) {
                    mActivity.finish();
                    mActivity.overridePendingTransition(0, 0);
                }
            }
        }).start();
    }
}
