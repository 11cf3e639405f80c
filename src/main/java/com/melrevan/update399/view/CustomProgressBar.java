/*
 * Draws a progress bar with a centered percentage label. The part of the label over the filled
 * portion is repainted white. updateProgress sets the ratio, the label, the fill rectangle and the
 * bar's max and progress. onSizeChanged stores the size, recomputes the fill width and allocates
 * the offscreen bitmap. onDraw composites the label through that bitmap, so a size change must
 * occur before the fill reaches the label.
 */
package com.melrevan.update399.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import com.melrevan.update399.Styleables;

public class CustomProgressBar extends ProgressBar {

    private Paint textPaint;
    private String percentText = "0%";
    private Rect textBounds;
    private RectF progressRect;
    /**
     * progressRatio is progress divided by total; progressWidth is that ratio times the view
     * width.
     */
    private float progressRatio, progressWidth = 0;
    private Paint.FontMetrics fontMetrics;
    private int viewWidth, viewHeight,textColor,textSize;
    private PorterDuffXfermode srcInMode;
    private Bitmap progressBitmap;
    private Canvas progressCanvas;

    public CustomProgressBar(Context context) {
        this(context, null);
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // obtainAttributes resolves the set without the theme.
        TypedArray typedArray = getResources().obtainAttributes(attrs, Styleables.CustomProgressBar);
        int indexCount = typedArray.getIndexCount();
        // Only attributes in the set are visited, so if one is absent textSize or textColor stays
        // 0.
        for (int index = 0; index < indexCount; index ++) {
            int attr = typedArray.getIndex(index);
            switch (attr) {
                case 3:
                    textSize = typedArray.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
                    break;
                case 2:
                    textColor = typedArray.getColor(attr, 0xFF313131);
                    break;
            }
        }
        typedArray.recycle();
        initPaints();
    }

    private void initPaints() {
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        //文字画笔
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textBounds = new Rect();
        progressRect = new RectF();

        srcInMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

        //文字高度偏移值
        fontMetrics = textPaint.getFontMetrics();
    }

    // 由外部调用，调整进度条的百分比
    public void updateProgress(long progress, long total) {
        if (total != 0) {
            progressRatio = progress * 1.0f / total;
            // Integer division truncates: 512 of 1024 gives 50%, and 999 of 1000 gives 99%.
            percentText = progress * 100 / total + "%";
            // Before onSizeChanged, viewWidth is 0, so the fill is 0 until onSizeChanged
            // recomputes it from the ratio.
            progressWidth = progressRatio * viewWidth;
            progressRect.set(0, 0, progressWidth, viewHeight);
        } else {
            percentText = "0%";
            progressWidth = 0;
        }
        // The bar's max is total divided by 1000: a total of 2500 gives max 2, and progress 1800
        // gives 1.
        int intTotal = (int) (total/1000);
        this.setMax(intTotal);
        // When progress equals total, the bar is set to max, so it reads full despite truncation.
        if (total == progress)
        {
            this.setProgress(intTotal);
        } else
        {
            this.setProgress((int) (progress / 1000));
        }
    }
    public String getPercentText() {
        return percentText;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textPaint.getTextBounds(percentText, 0, percentText.length(), textBounds);
        // 需要居中显示,所以需要测量文字的高度
        float textWidth = textBounds.width() * 1.0f / 2;
        // The label's left edge, chosen so the label is horizontally centered.
        float x = viewWidth * 1.0f / 2 - textWidth;
        // The baseline that centers the text vertically; with height 40, top -28 and bottom 8, y =
        // 20 + 18 - 8 = 30.
        float y = viewHeight / 2 + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;

        //当进度条进度超过文字，在不同的背景需要不一样的文字颜色
        if (progressWidth > x) {
            // Clears the previous frame from the reused bitmap.
            progressCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            textPaint.setColor(this.textColor);
            progressCanvas.drawText(percentText, x, y, textPaint);

            textPaint.setXfermode(srcInMode);
            textPaint.setColor(Color.WHITE);
            // With SRC_IN, white lands only where label pixels already exist and inside the fill,
            // so only the covered part of the label turns white.
            progressCanvas.drawRect(progressRect, textPaint);

            canvas.drawBitmap(progressBitmap, 0, 0, null);
            // Resets the xfermode, so later text draws normally.
            textPaint.setXfermode(null);
        } else {
            textPaint.setColor(this.textColor);
            canvas.drawText(percentText, x, y, textPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight = h;
        progressWidth = progressRatio * w;
        progressRect.set(0, 0, progressWidth, h);
        // A new bitmap is allocated for every size change, matching the view's size.
        progressBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        progressCanvas = new Canvas(progressBitmap);
    }

}
