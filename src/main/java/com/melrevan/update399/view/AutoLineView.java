/*
 * Flows a ViewGroup's children into horizontal lines, starting a new line when the next child does
 * not fit in the content width. Children come from a BaseAdapter and are rebuilt whenever it
 * reports a change. onMeasure measures each child and feeds it to a LineLayout, which is created
 * lazily and reused. The LineLayout stacks Line objects and returns the running total height.
 * onLayout then places each line's children according to the gravity. dispatchDraw paints row
 * dividers between lines and evenly spaced column dividers before the children are drawn.
 */
package com.melrevan.update399.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.BaseAdapter;

import com.melrevan.update399.Styleables;

import java.util.ArrayList;
import java.util.List;

public class AutoLineView extends ViewGroup {

    private BaseAdapter adapter;
    /**
     * 未指定的值
     */
    private final int unspecifiedValue = -1;
    /**
     * A value of -1 means child widths are not tied to a column count.
     */
    private float columnCount = unspecifiedValue;
    private boolean columnDividersEnabled;
    private boolean dividersEnabled;
    private Paint dividerPaint;
    private float dividerSize;
    /**
     * Views from the previous pass, offered back to the adapter as convertViews in refreshViews.
     */
    List<View> childViews = new ArrayList<>();
    private LineLayout lineLayout;
    /**
     * Once this many lines exist, a child that does not fit is still recorded in the layout's view
     * list but is not placed in any line.
     */
    private int maxLines = Integer.MAX_VALUE;


    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The dividers are drawn before super.dispatchDraw, so children paint over them.
        drawRowDividers(canvas);
        drawColumnDividers(canvas);
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        float width = getMeasuredWidth();
        // When the layout changes and no width has been measured, lines are rebuilt here from the
        // layout width r-l, giving a measured size of 0 by the total line height.
        if(changed&&width<=0){
            int cCount = getChildCount();
            int hight=0;
            if(lineLayout==null){
                lineLayout = new LineLayout(r-l,this);
            }
            lineLayout.reset(r-l,this);
            for (int i = 0;i<cCount;i++){
                View childView = getChildAt(i);
                hight = lineLayout.addChild(childView);
            }
            setMeasuredDimension(0,hight);
        }
        if(lineLayout!=null) {
            // Positions every child of every line that the last measure or rebuild produced.
            this.lineLayout.layoutLines();
        }
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int cCount = getChildCount();
        int maxHeight= 0;

        int sizeWidth  = MeasureSpec.getSize(widthMeasureSpec);
        // Each pass lays the lines out anew, for the current width and child sizes.
        if(lineLayout!=null){
            lineLayout.reset(sizeWidth,this);
        }
        for (int i = 0;i<cCount;i++){
            View childView = getChildAt(i);
            // Children are measured as wrap_content against the parent's own spec, with no padding
            // subtracted.
            int widthMeasureSpec_ = getChildMeasureSpec(widthMeasureSpec,0,LayoutParams.WRAP_CONTENT);
            int heightMeasureSpec_ = getChildMeasureSpec(heightMeasureSpec,0,LayoutParams.WRAP_CONTENT);
            // 按列数限制子View宽度
            if(columnCount>0){
                float columnWidth = sizeWidth*1f/columnCount;
                // A non-negative size gives an exact spec, so a width of 300 with columnCount 4
                // makes each child exactly 75 px wide.
                widthMeasureSpec_ = getChildMeasureSpec(widthMeasureSpec,0,(int)columnWidth);
            }
            childView.measure(widthMeasureSpec_,heightMeasureSpec_);
            if(lineLayout==null){
                lineLayout = new LineLayout(sizeWidth,this);
            }
            // addChild returns the total height so far, so the last call gives the full height;
            // with no children the height stays 0, padding included.
            maxHeight = lineLayout.addChild(childView);
        }
        // The spec size is used as the width whatever its mode.
        setMeasuredDimension(sizeWidth,maxHeight);
    }

    public void setAdapter(BaseAdapter adapter) {
        if (adapter == null) {
            return;
        }
        // Every data change from the adapter rebuilds all children.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                refreshViews();
            }
        });
        this.adapter = adapter;
        refreshViews();
    }

    // 1: start, 16: center, 256: end
    private int lineGravity = 1;

    /**
     * Turns a sequence of measured children into stacked lines, tracking the top of the current
     * line and the content bounds inside the parent's padding.
     */
    class LineLayout {
        float currentLineHeight;
        float width;
        /**
         * The top of the newest line; the next line starts at cursorY + currentLineHeight.
         */
        float cursorY;
        float startX;
        float endPadding;
        float paddingBottom;
        private boolean newLineRequired = false;
        List<Line> lines = new ArrayList<>();
        List<View> views = new ArrayList<>();

        public LineLayout(float width,View parent) {
            // The width available to a line, excluding left and right padding.
            this.width = width - parent.getPaddingLeft()-parent.getPaddingRight();
            cursorY = parent.getPaddingTop();
            startX = parent.getPaddingLeft();
            endPadding = getPaddingRight();
            paddingBottom = parent.getPaddingBottom();
        }

        private Line newLine(){
            cursorY +=currentLineHeight;
            Line line = new Line();
            line.setTop((int) cursorY);
            line.setLeft((int) startX);
            line.setRight((int) (startX + width));
            line.setMaxWidth(width);
            lines.add(line);
            return line;
        }

        private int totalHeight(){
            // Equals the top of the last line plus its height plus the bottom padding.
            return (int)(cursorY+currentLineHeight + paddingBottom);
        }

        private Line currentLine(){
            // Creates the first line on demand, so the layout starts out with no lines.
            if(lines.size()>0){
                return lines.get(lines.size() - 1);
            }
            return newLine();
        }

        public void reset(float width,View parent) {
            currentLineHeight = 0;
            views.clear();
            lines.clear();
            // Only clears state and bounds; the lines are rebuilt by later addChild calls.
            this.width = width - parent.getPaddingLeft()-parent.getPaddingRight();
            cursorY = parent.getPaddingTop();
            startX = parent.getPaddingLeft();
            endPadding = getPaddingRight();
            paddingBottom = parent.getPaddingBottom();
        }

        public List<Line> getLines() {
            return this.lines;
        }

        public void layoutLines() {
            for (Line line : lines) {
                line.layoutWithGravity();
            }
        }

        public List<View> getViews() {
            return this.views;
        }

        public int addChild(View childView) {

            // A view already placed in this pass is not added again; the current total is returned
            // unchanged.
            if(views.contains(childView)){
                return totalHeight();
            }
            views.add(childView);

            float f = currentLine().addChildView(childView);
            // -1 means the child did not fit; with maxWidth 200, 150 already used and a child 80
            // wide, it moves to a new line.
            if(f==-1||newLineRequired){
                // At the line cap the child is left without a line and the height stops growing.
                if(lines.size()==maxLines){
                    return totalHeight();
                }
                f = newLine().addChildView(childView);
            }
            // Becomes the height of the line that received the child, which newLine adds to
            // cursorY.
            currentLineHeight = f;
            return totalHeight();
        }
    }

    /**
     * One row of children. Its height is the tallest child plus dividerSize, and its used width is
     * the sum of its children's widths.
     */
    class Line {

        /**
         * Once set, this line rejects every later child, even one narrow enough to fit.
         */
        private boolean full;
        private List<View> views = new ArrayList<>();
        private float height;
        private float usedWidth;
        private int top;
        private int right;
        private int left;
        private float maxWidth;

        /**
         * Walks the children in insertion order from the right edge leftward, so the first child
         * ends up rightmost.
         */
        private void layoutFromEnd() {
            int right = this.right;
            for (View v : views) {
                int width = v.getMeasuredWidth();
                int height = v.getMeasuredHeight();

                int top = (int) (this.top + ((this.height - height) / 2f));

                int newLeft = right - width;
                v.layout(newLeft, top, right, top + height);
                right = newLeft;
            }
        }

        private void layoutFromStart() {
            int left = this.left;
            for (View v : views) {
                int width = v.getMeasuredWidth();
                int height = v.getMeasuredHeight();
                int top = (int) (this.top + ((this.height - height) / 2f));
                int right = left + width;
                v.layout(left, top, right, top + height);
                left = right;
            }
        }

        public void setMaxWidth(float width) {
            this.maxWidth = width;
        }

        public void setRight(int right) {
            this.right = right;
        }

        public void setTop(int cursorY) {
            this.top = cursorY;
        }

        private void layoutCentered() {
            float remainingWidth = maxWidth - usedWidth;
            // Starts at half the unused width; with maxWidth 300 and 200 used, children begin 50
            // px past the left edge.
            int left =  ((int) (remainingWidth / 2f)) + this.left;
            for (View v : views) {
                int width = v.getMeasuredWidth();
                int height = v.getMeasuredHeight();

                int top = (int) (this.top + ((this.height - height) / 2f));

                int right = left + width;
                v.layout(left, top, right, top + height);
                left = right;
            }
        }

        public void setLeft(int left) {
            this.left = left;
        }

        public void layoutWithGravity() {
            switch (lineGravity) {
                case 1: {
                    layoutFromStart();
                    break;
                }
                case 256: {
                    layoutFromEnd();
                    break;
                }
                case 16: {
                    layoutCentered();
                    break;
                }
                // Any gravity value other than 1, 16 or 256 falls back to start alignment.
                default: {
                    layoutFromStart();
                    break;
                }
            }
        }

        public float getHeight() {
            return height;
        }

        /**
         * @return return the line height with add this child view
         * if can't add return -1
         * */
        public float addChildView(View childView) {
            int measuredWidth = childView.getMeasuredWidth();
            int measuredHeight = childView.getMeasuredHeight();

            // The size check applies only when the line already has children, so a line's first
            // child is always accepted, even if it is wider than maxWidth.
            if(((this.usedWidth+measuredWidth)>(maxWidth)||full)&&views.size()>0){
                //当前行的宽度加上View的宽度超过父View的宽度,需要另起一行
                full = true;
                return -1;
            }

            if(measuredHeight>this.height) {
                // Height grows only when a child is taller than the stored height, which already
                // includes dividerSize; with dividerSize 4, a 40 px child gives 44, then a 42 px
                // child leaves it at 44.
                this.height = measuredHeight + dividerSize;
            }
            this.usedWidth+=measuredWidth;
            views.add(childView);


            return this.height;
        }
    }

    public interface OnItemClickListener{

    }

    public AutoLineView(Context context) {
        super(context);
    }

    public AutoLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    /**
     * Like the single-argument constructor, this one skips initAttributes, so dividers stay off
     * and columnCount stays -1.
     */
    public AutoLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    private void refreshViews() {
        removeAllViews();
        childViews.clear();

        // The first time, every view comes from the adapter with no convertView.
        if(this.lineLayout==null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                View childView = adapter.getView(i, null, this);
                ViewParent _parent = childView.getParent();
                // A view with a parent must be detached before addView, or addView throws
                // IllegalStateException.
                if (_parent instanceof ViewGroup) {
                    ((ViewGroup) _parent).removeView(childView);
                }
                addView(childView);
            }
        }else {
            // Copies the previous views before reset clears the layout's list, so they can be
            // offered back to the adapter by position.
            childViews.addAll(this.lineLayout.getViews());
            this.lineLayout.reset(getMeasuredWidth(),this);
            for (int i = 0; i < adapter.getCount(); i++) {
                View convertView = (childViews.size() > i) ? childViews.get(i) : null;
                View childView = adapter.getView(i, convertView, this);
                ViewParent _parent = childView.getParent();
                if (_parent instanceof ViewGroup) {
                    ((ViewGroup) _parent).removeView(childView);
                }
                addView(childView);
            }
        }
        // The measure pass that follows rebuilds the lines for the new children.
        requestLayout();
    }

    private void initAttributes(Context context, AttributeSet attrs) {

        // ViewGroups skip onDraw by default; this clears that flag.
        setWillNotDraw(false);

        TypedArray a = context.obtainStyledAttributes(attrs, Styleables.AutoLineView);
        dividersEnabled = a.getBoolean(6, false);
        columnDividersEnabled = a.getBoolean(2, false);
        columnCount = a.getFloat(4, unspecifiedValue);
        dividerSize = a.getDimension(1, 0);
        lineGravity = a.getInt(0, 1);
        // Defaults to no line limit when the attribute is absent.
        maxLines = a.getInt(3,Integer.MAX_VALUE);
        a.recycle();

        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setColor(0xffd8d9db);
    }

    private void drawRowDividers(Canvas canvas) {
        if(lineLayout!=null) {
            if (dividersEnabled) {
                int cursorY = getPaddingTop();
                List<Line> lines = lineLayout.getLines();
                for (int i = 0; i < lines.size() - 1; i++) {
                    float height = lines.get(i).getHeight();
                    cursorY += height;
                    canvas.drawRect(0, cursorY, getWidth(), cursorY + dividerSize, dividerPaint);
                }
            }
        }
    }


    private void drawColumnDividers(Canvas canvas) {
        if (columnCount > 1 && columnDividersEnabled) {
            float cursorX = 0;
            float columWidth = ((getWidth()*1f/columnCount)*1);
            // With width 300 and columnCount 3, lines are drawn at x 100 and 200; a fractional
            // count of 2.5 gives column width 120 and lines at 120 and 240.
            for (int i = 0; i < columnCount - 1; i++) {
                cursorX += columWidth;
                canvas.drawLine(cursorX, 0, cursorX, getHeight(), dividerPaint);
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener l) {

    }

}
