/*
 * Custom view that draws one row of rounded, outlined label boxes from the left edge, then a title
 * string after the last box that fits, all centred vertically. The constructor reads sizes and the
 * title colour from styled attributes, falling back to dp and sp defaults, and builds the paints
 * once from them. setData replaces the title and labels, putting the optional default label first.
 * onDraw lays them out using the size saved in onSizeChanged, and a label that would leave no room
 * for the gap and the title ends the row.
 */
package com.melrevan.update399.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.melrevan.update399.Styleables;

import java.util.ArrayList;
import java.util.List;

public class LabelView extends View {

    private Rect textBounds;
    private List<String> labels = new ArrayList<>();
    private Paint titlePaint,labelPaint,boxPaint;
    private int labelMinWidth,stroke,labelSpace;
    private Paint.FontMetrics titleFontMetrics;
    private Paint.FontMetrics labelFontMetrics;
    private String title = "";
    private int offsetX,viewWidth,viewHeight,titleSpace;
    private RectF boxRect;
    private boolean fill;
    private int radius;
    private int labelPadding;
    private int labelTextSize;
    private int labelColor;
    private int titleSize;
    private int titleColor;

    public void setTextColor(int color){
        titlePaint.setColor(color);
    }

    public LabelView(Context context) {
        this(context,null);
    }

    public LabelView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public LabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Indexes 0 to 8 map to the LabelView attributes in declaration order. Every index is
        // read, so an attribute absent from the XML takes the default given here.
        TypedArray a = context.obtainStyledAttributes(attrs, Styleables.LabelView);
        int count = a.length();
        for (int index=0;index<count;index++){
            switch (index){
                case 0:
                    titleColor = a.getColor(index,0xff999999);
                    break;
                case 1:
                    // Dimension defaults are converted to pixels with the display metrics; for
                    // example, 8 dp at density 2 gives 16 px.
                    titleSpace = a.getDimensionPixelSize(index, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,8, getResources().getDisplayMetrics()));
                    break;
                case 2:
                    titleSize = a.getDimensionPixelSize(index, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,13, getResources().getDisplayMetrics()));
                    break;
                case 3:
                    labelMinWidth = a.getDimensionPixelSize(index, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,15,getResources().getDisplayMetrics()));
                    break;
                case 4:
                    radius = a.getDimensionPixelSize(index, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,2,getResources().getDisplayMetrics()));
                    break;
                case 5:
                    stroke = a.getDimensionPixelSize(index, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,1,getResources().getDisplayMetrics()));
                    break;
                case 6:
                    labelSpace = a.getDimensionPixelSize(index, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,4,getResources().getDisplayMetrics()));
                    break;
                case 7:
                    labelPadding = a.getDimensionPixelSize(index, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,6,getResources().getDisplayMetrics()));
                    break;
                case 8:
                    labelTextSize = a.getDimensionPixelSize(index,(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,10,getResources().getDisplayMetrics()));
                    break;
            }
        }

        a.recycle();
        initPaints();
    }

    private void initPaints(){
        titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        titlePaint.setColor(titleColor);
        titlePaint.setTextSize(titleSize);
        titleFontMetrics = titlePaint.getFontMetrics();

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setTextSize(labelTextSize);
        labelFontMetrics = labelPaint.getFontMetrics();

        boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        textBounds = new Rect();
        boxRect = new RectF();
    }

    public void setData(String title, String defLabel, List<String> labels){
        this.labels.clear();
        // An empty or null title becomes "", so onDraw can always measure and draw it. An empty
        // default label is skipped rather than added.
        this.title = "";
        if (!TextUtils.isEmpty(title)){
            this.title = title;
        }
        if (!TextUtils.isEmpty(defLabel)){
            this.labels.add(defLabel);
        }
        if (labels!=null){
            this.labels.addAll(labels);
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        offsetX = 0;
        int baseLineOffsetRatio = 2;
        // These baselines centre each text vertically: half the height, plus half the font's full
        // height, minus its bottom. With viewHeight 40, top -30 and bottom 8, the baseline is 20 +
        // 19 - 8 = 31.
        int titleBL = (int) (viewHeight/baseLineOffsetRatio + (titleFontMetrics.bottom-titleFontMetrics.top)/2 - titleFontMetrics.bottom);
        int labelBL = (int) (viewHeight/baseLineOffsetRatio + (labelFontMetrics.bottom-labelFontMetrics.top)/2 - labelFontMetrics.bottom);
        titlePaint.getTextBounds(title,0,title.length(),textBounds);
        int titleWidth = textBounds.width();
        for (int i=0;i<labels.size();i++){
            String label = labels.get(i);
            if (TextUtils.isEmpty(label)){continue;}
            labelPaint.getTextBounds(label,0,label.length(),textBounds);
            // A box is the text width plus padding on both sides, but never narrower than
            // labelMinWidth; when a box is widened, the text is centred in it instead. For text 2
            // px wide, padding 6 and minimum 15, the width of 14 becomes 15 and the text starts at
            // (15 - 2) / 2 = 6.
            int boxWidth = textBounds.width()+labelPadding*2;
            int offset = labelPadding;
            if (boxWidth<labelMinWidth){
                boxWidth = labelMinWidth;
                offset = (boxWidth-textBounds.width())/2;
            }
            if ("内购破解".equals(label)){
                // Only the box grows for this label. The text offset stays the same, so the extra
                // width falls on the right.
                boxWidth+=labelPadding;
            }
            //最后绘制title，所以需要预留本次label宽度+title间距+title宽度
            if (viewWidth<offsetX + boxWidth + titleSpace + titleWidth){break;}
            applyLabelStyle(label);
            boxPaint.setColor(labelColor);
            if (fill){
                boxPaint.setStyle(Paint.Style.FILL);
                boxRect.set(offsetX,0,offsetX+boxWidth,viewHeight);
                labelPaint.setColor(Color.WHITE);
            }else {
                boxPaint.setStyle(Paint.Style.STROKE);
                boxPaint.setStrokeWidth(stroke);
                // The outline rectangle is inset by half the stroke, so a 2 px stroke spans
                // offsetX+1 to offsetX+boxWidth-1 and stays inside both the box and the view.
                boxRect.set(offsetX+stroke/2f,stroke/2f,offsetX+boxWidth - stroke/2f,viewHeight-stroke/2f);
                labelPaint.setColor(labelColor);
            }
            canvas.drawRoundRect(boxRect,radius,radius,boxPaint);
            canvas.drawText(label,offsetX+offset,labelBL,labelPaint);
            offsetX+=boxWidth+labelSpace;
        }
        // Drops the spacing added after the last drawn box, so the title starts titleSpace past
        // it. When no label is drawn, offsetX becomes -labelSpace and the title sits at titleSpace
        // - labelSpace, which is 4 dp with the defaults of 8 and 4 dp.
        offsetX-=labelSpace;
        canvas.drawText(title,offsetX + titleSpace,titleBL, titlePaint);
    }

    /**
     * Sets the outline style for the next label and uses a fixed colour while labelColor is still
     * 0. Once set, the colour is kept for every following label.
     */
    private void applyLabelStyle(String label){
        fill = false;
        if (labelColor == 0){
            labelColor = 0xff0099cb;
        }
    }
}
