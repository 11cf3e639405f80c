package com.melrevan.update399.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.melrevan.update399.Styleables;

/**
 * 按照原比例的imageview
 */

public class AspectImageView extends AppCompatImageView {

    /**
     * The size override at the end of onMeasure runs only when both of these are non-zero.
     */
    int sourceWidth;
    int sourceHeight;
    /**
     * These are read from styled attributes 1 and 0, as truncated pixels; unset, they cap nothing.
     * aspectHeight caps the width and aspectWidth caps the height.
     */
    int aspectHeight = Integer.MAX_VALUE;
    int aspectWidth = Integer.MAX_VALUE;

    public AspectImageView(Context context) {
        super(context);
    }

    /**
     * EXACTLY takes the spec size and UNSPECIFIED takes the desired size. AT_MOST keeps the
     * desired size unless the spec is smaller, then uses the spec with MEASURED_STATE_TOO_SMALL
     * set. Example: desired 300 under AT_MOST 200 gives 200 with the flag.
     */
    private int resolveAdjustedSize(int desiredSize, int measureSpec,
                                    int childMeasuredState) {
        int result = desiredSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            case MeasureSpec.UNSPECIFIED:
                result = desiredSize;
                break;
            case MeasureSpec.AT_MOST:
                if (specSize < desiredSize) {
                    result = specSize | MEASURED_STATE_TOO_SMALL;
                }
                break;
        }
        return result | (childMeasuredState & MEASURED_STATE_MASK);
    }

    /**
     * 根据模式计算尺寸
     * */
    private int resolveSize(int desiredSize, int maxSize, int measureSpec) {
        // maxSize caps UNSPECIFIED and AT_MOST but not EXACTLY. Example: desired 500, AT_MOST 400,
        // cap 300 gives 300.
        int result = desiredSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = Math.min(desiredSize, maxSize);
                break;
            case MeasureSpec.AT_MOST:
                result = Math.min(Math.min(desiredSize, specSize), maxSize);
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }
        return result;
    }

    private int getAspectWidth() {
        return aspectWidth;
    }

    private int getAspectHeight() {
        return aspectHeight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Follows ImageView's adjust-bounds measuring, with each side capped by the aspect attributes.
     * A set source size then overrides the result.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        float viewAspectRatio = 0;
        boolean resizeWidth = false;
        boolean resizeHeight = false;
        int drawableWidth = 0;
        int drawableHeight = 0;

        final Drawable drawable = getDrawable();
        if (drawable == null) {
            // If no drawable, our intrinsic size is 0.
            drawableWidth = 0;
            drawableHeight = 0;
            // Without a drawable, measure in the normal way.
            resizeWidth = false;
            resizeHeight = false;
            // We don't know the aspect ratio.
            viewAspectRatio = 0;
        } else {
            drawableWidth = drawable.getIntrinsicWidth();
            drawableHeight = drawable.getIntrinsicHeight();

            // Clamp to a non-zero minimum.
            if (drawableWidth <= 0) {
                drawableWidth = 1;
            }
            if (drawableHeight <= 0) {
                drawableHeight = 1;
            }

            // We are resizable if we are not EXACT in a given dimension.
            resizeWidth = widthMode != MeasureSpec.EXACTLY;
            resizeHeight = heightMode != MeasureSpec.EXACTLY;

            // Calculate our desired aspect ratio. This may not be accurate, but
            // it is a good starting guess. An aspect ratio of 0 means "don't care".
            viewAspectRatio = (float)drawableWidth / (float)drawableHeight;
        }

        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        int width = 0;
        int height = 0;

        // If we are resizable in any dimension, do some resizing!
        if (resizeWidth || resizeHeight) {
            // How large do we want to be?
            int natural_width = drawableWidth + paddingLeft + paddingRight;
            // The width is capped by aspectHeight and the height by aspectWidth, the same
            // crosswise pairing used at the end of this method.
            width = resolveSize(natural_width, getAspectHeight(), widthMeasureSpec);

            // How tall do we want to be?
            int natural_height = drawableHeight + paddingTop + paddingBottom;
            height = resolveSize(natural_height, getAspectWidth(), heightMeasureSpec);

            // 如果未设置原始比例，则不能修正图片的尺寸
            if (viewAspectRatio != 0f) {
                // How much aspect distortion do we have?
                float current_aspect = (float) (width - paddingLeft - paddingRight)
                        / (float) (height - paddingTop - paddingBottom);
                // Example: a 200x100 drawable wants ratio 2.0. A 300x300 content box gives 1.0, a
                // deviation of -1.0, so one side gets adjusted.
                float aspect_deviation = current_aspect - viewAspectRatio;

                // We consider <0.0000001 "good enough".
                if (Math.abs(aspect_deviation) > 0.0000001) {
                    boolean done = false;
               /* 根据比例 动态设置imageview的宽高，思路：先设置一边，如果不满足，就去设置另一边*/


                    // Try adjusting width to be proportional to height.
                    if (resizeWidth) {
                        // Example: ratio 2.0, content height 100, 10px padding on each side gives
                        // 2*100+20 = 220.
                        int newWidth = (int)(viewAspectRatio * (height
                                - paddingTop - paddingBottom)) + paddingLeft + paddingRight;
                        // Allow the width to go large enough for the height.
                        if (!resizeHeight) {
                            // When the height is EXACTLY, the width is resolved again from
                            // newWidth. This lets it grow up to its spec or cap.
                            width = resolveSize(newWidth, getAspectHeight(), widthMeasureSpec);
                        }
                        // The new width is taken only if it fits, so this step never widens past
                        // the resolved size.
                        if (newWidth <= width) {
                            width = newWidth;
                            done = true;
                        }
                    }

                    // Try adjusting height to be proportional to width.
                    if (!done && resizeHeight) {
                        // Example: content width 200 at ratio 2.0 gives 100, plus the vertical
                        // padding.
                        int newHeight = (int)((width
                                - paddingLeft - paddingRight) / viewAspectRatio)
                                + paddingTop + paddingBottom;
                        // Allow the height to go large enough for the width.
                        if (!resizeWidth) {
                            height = resolveSize(newHeight, getAspectWidth(), heightMeasureSpec);
                        }
                        if (newHeight <= height) {
                            height = newHeight;
                        }
                    }
                }
            }
        } else {
            /* We are either don't want to preserve the drawables aspect ratio,
               or we are not allowed to change view dimensions. Just measure in
               the normal way.
            */
            int desiredW = Math.max(
                    drawableWidth + paddingLeft + paddingRight,
                    getSuggestedMinimumWidth());

            int desiredH = Math.max(
                    drawableHeight + paddingTop + paddingBottom,
                    getSuggestedMinimumHeight());

            // The child state is 0, so only this view's own TOO_SMALL bit can end up in the
            // result.
            width = resolveAdjustedSize(desiredW, widthMeasureSpec, 0);
            height = resolveAdjustedSize(desiredH, heightMeasureSpec, 0);
        }

        // Discards everything above. The longer source side is set to its cap and the other side
        // is scaled. Example: source 100x200 with aspectWidth 400 gives 200x400. Source 300x150
        // with aspectHeight 600 gives 600x300.
        if(sourceHeight!=0&&sourceWidth!=0){
            if(sourceHeight>sourceWidth){
                height = aspectWidth;
                width = (int)(height*((float)sourceWidth/sourceHeight));
            }else{
                width = aspectHeight;
                height = (int)(width*((float)sourceHeight/sourceWidth));
            }
        }

        setMeasuredDimension(width, height);
    }


    /**
     * Only this constructor reads the aspect attributes.
     */
    public AspectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, Styleables.AspectImg);
        aspectWidth = (int) a.getDimension(0,Integer.MAX_VALUE);
        aspectHeight = (int) a.getDimension(1,Integer.MAX_VALUE);
        a.recycle();
    }

    public AspectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
