/*
 * A text view that can be measured at a fixed size and paints an attached ShapeBadgeItem over its
 * normal text on each draw. setFixedSize switches measuring to the stored width and height and
 * requests a new layout. clearState drops both the fixed-size flag and the badge, so the view
 * measures normally and draws no badge. refresh only invalidates, so the badge is repainted.
 */
package com.melrevan.update399.navigationtab;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

@SuppressLint("Instantiatable")
class BadgeTextView extends AppCompatTextView {
    // 固定大小
    private int fixedWidth = 100;
    private int fixedHeight = 100;
    // 是否固定大小
    private boolean fixedSize;
    private ShapeBadgeItem badgeItem;

    public BadgeTextView(Context context) {
        this(context, null);
    }

    public BadgeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BadgeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {

    }

    void setBadgeItem(ShapeBadgeItem badgeItem) {
        this.badgeItem = badgeItem;
    }

    /**
     * 清除状态的时候 记得把固定大小重置
     */
    void clearState() {
        fixedSize = false;
        badgeItem = null;
    }

    void refresh() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (badgeItem != null) {
            badgeItem.draw(canvas);
        }
    }

    void setFixedSize(int width, int height) {
        fixedSize = true;
        fixedWidth = width;
        fixedHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (fixedSize) {
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);

            // AT_MOST caps the fixed size by the parent's limit, e.g. fixedWidth 100 under AT_MOST
            // 80 measures 80; EXACTLY keeps the parent's size; UNSPECIFIED takes the fixed value
            // as is.
            if (widthMode == MeasureSpec.AT_MOST) {
                widthSize = Math.min(fixedWidth, widthSize);
            } else if (widthMode != MeasureSpec.EXACTLY) {
                widthSize = fixedWidth;
            }

            if (heightMode == MeasureSpec.AT_MOST) {
                heightSize = Math.min(fixedHeight, heightSize);
            } else if (heightMode != MeasureSpec.EXACTLY) {
                heightSize = fixedHeight;
            }

            setMeasuredDimension(widthSize, heightSize);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

}
