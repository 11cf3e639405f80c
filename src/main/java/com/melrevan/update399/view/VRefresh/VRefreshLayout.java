package com.melrevan.update399.view.VRefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pull-to-refresh around one content child, with the water-drop header above it. Pulling down while
 * the content is at its top moves both; releasing past the pull offset starts a refresh (the
 * header rests at the refresh offset and the listeners are told), setRefreshing(false) ends it.
 */
public class VRefreshLayout extends ViewGroup {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private final WaterDropHeader header;
    private final View headerView;
    private final RefreshOffsets offsets = new RefreshOffsets();
    private final List<OnRefreshListener> refreshListeners = new ArrayList<>();
    private final int touchSlop;
    private View contentView;
    private ValueAnimator offsetAnimator;
    private int offset;
    private boolean refreshing;
    private boolean dragging;
    private float downY;
    private float lastY;

    public VRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new WaterDropHeader(context);
        headerView = header.getHeaderView();
        addView(headerView);
        float density = getResources().getDisplayMetrics().density;
        offsets.setRefreshOffset(60 * density);
        offsets.setPullOffset(80 * density);
        offsets.setMaxOffset(150 * density);
    }

    public void addOnRefreshListener(OnRefreshListener listener) {
        refreshListeners.add(listener);
    }

    /** Shows or ends the refreshing state; the listeners are not told. */
    public void setRefreshing(boolean refreshing) {
        if (refreshing == this.refreshing) {
            return;
        }
        this.refreshing = refreshing;
        if (refreshing) {
            header.finishRefresh();
            animateOffset((int) offsets.getRefreshOffset(), 0);
        } else {
            header.showState();
            animateOffset(0, 300);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentView = getChildAt(1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        headerView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        contentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        headerView.layout(0, offset - headerView.getMeasuredHeight(), r - l, offset);
        contentView.layout(0, offset, r - l, offset + b - t);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            startDragIfPulled(ev.getY());
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    startDragIfPulled(ev.getY());
                } else {
                    // Half the finger's distance, capped at the max offset.
                    float max = offsets.getMaxOffset();
                    setOffset((int) Math.max(0, Math.min(max, offset + (ev.getY() - lastY) / 2)));
                    lastY = ev.getY();
                    header.updateDropProgress(true, max, offset);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    header.onRelease();
                    if (offset >= offsets.getPullOffset()) {
                        setRefreshing(true);
                        for (OnRefreshListener listener : refreshListeners) {
                            listener.onRefresh();
                        }
                    } else {
                        header.showState();
                        animateOffset(0, 0);
                    }
                }
                break;
        }
        return true;
    }

    private void startDragIfPulled(float y) {
        if (!dragging && !refreshing && y - downY > touchSlop && !contentView.canScrollVertically(-1)) {
            dragging = true;
            lastY = y;
            header.startDrag();
        }
    }

    private void animateOffset(int target, long delay) {
        if (offsetAnimator != null) {
            offsetAnimator.cancel();
        }
        offsetAnimator = ValueAnimator.ofInt(offset, target).setDuration(200);
        offsetAnimator.setStartDelay(delay);
        offsetAnimator.addUpdateListener(animation -> setOffset((Integer) animation.getAnimatedValue()));
        offsetAnimator.start();
    }

    private void setOffset(int offset) {
        this.offset = offset;
        requestLayout();
    }
}
