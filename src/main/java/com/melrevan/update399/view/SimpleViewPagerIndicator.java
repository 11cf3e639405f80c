/*
 * A tab strip for a ViewPager: each title becomes an equal-weight child, and a colored bar is
 * drawn under the current page. Which item is current comes from taps, handled by listeners built
 * in buildItems, and from ViewPager scroll callbacks routed through onPageScrolled. Both update
 * currentPosition and indicatorOffset, then call invalidate. dispatchDraw reads that state on
 * every pass to move the bar and to recolor titles, badges and icons. setType, the image lists and
 * the styling setters must be called before setTitles, because buildItems reads them only while
 * building.
 */
package com.melrevan.update399.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.melrevan.update399.R;

import java.util.ArrayList;
import java.util.List;

import static android.util.TypedValue.COMPLEX_UNIT_SP;

public class SimpleViewPagerIndicator extends LinearLayout {
    private int titleTextSize = 14;
    private int pointTextNormalColor = 0xff313131;
    private int pointTextSelectColor = 0xff0f9d58;
    private int pointTextSize = 10;
    private int pointWidth = 12;
    private int pointHeight = 12;
    /**
     * Right-hand title drawables apply only to positions listed in rightDrawablePositions, and
     * only when rightDrawableResNormal is above zero.
     */
    private int rightDrawableResNormal;
    private int rightDrawableResSelected;
    private int rightDrawableResSelectedAlt;
    private boolean rightDrawableSelected;
    private int drawablePadding;
    private List<Integer> rightDrawablePositions = new ArrayList<>();
    private List<TextView> pointViews = new ArrayList<>();
    private List<Integer> titleNormalImageResIdList = new ArrayList<>();
    private List<Integer> titleSelectImageResIdList = new ArrayList<>();
    private int textNormalColor = 0xff313131;
    private int textSelectColor = 0xff0f9d58;
    private int pointSelectorBg = R.drawable.green_circle_bg;
    private int pointNormalBg = R.drawable.shape_gray_circle_bg;
    private int indicatorColor = Color.TRANSPARENT;
    private int bottomDividerColor = getResources().getColor(R.color.line_color);

    private float indicatorMargin = 15;
    private float indicatorHeight = 3;
    /**
     * A value of 1 inflates icon-and-text items; any other value builds RelativeLayout items with
     * a title and a hidden badge.
     */
    private int type;

    private Paint paint = new Paint();
    private List<String> titles = new ArrayList<>();
    private int pageCount;
    private int currentPosition;
    /**
     * Horizontal shift of the indicator in pixels, computed in onPageScrolled from the page
     * position plus the scroll fraction.
     */
    private float indicatorOffset;
    /**
     * Width of one tab slot in pixels; it sets the indicator length in dispatchDraw.
     */
    private int pageWidth;
    private Context context;
    private List<TextView> titleViews = new ArrayList<>();
    /**
     * The last width from onSizeChanged, kept so a later setTitles can derive pageWidth.
     */
    private int viewWidth;
    private OnIndicatorClickListener onIndicatorClickListener;

    public SimpleViewPagerIndicator(Context context) {
        this(context, null);
    }

    public SimpleViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * 设置底部分割线颜色
     *
     * @param bottomDividerColor
     */
    public void setBottomDividerColor(int bottomDividerColor) {
        // dispatchDraw is the only reader, so the new color appears on the next redraw; this
        // setter does not request one.
        this.bottomDividerColor = bottomDividerColor;
    }

    /**
     * 设置 Indicator 颜色
     *
     * @param indicatorColor
     */
    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
    }

    /**
     * 设置 Indicator 高度
     *
     * @param heightDp
     */
    public void setIndicatorHeightDp(int heightDp) {
        // Stored as dp; dispatchDraw converts it with dpToPx for both the stroke width and the
        // vertical position of the bar.
        this.indicatorHeight = heightDp;
    }

    /**
     * 设置 Indicator 两边间距
     *
     * @param margin
     */
    public void setIndicatorMarginDp(float margin) {
        // The inset is applied at both ends of the bar, in dp.
        this.indicatorMargin = margin;
    }

    public void setOnIndicatorClick(OnIndicatorClickListener listener) {
        this.onIndicatorClickListener = listener;
    }

    public void setPointHeight(int pointHeight) {
        // Only buildItems reads this, so it affects items built by a later setTitles call.
        this.pointHeight = pointHeight;
    }

    public void setPointNormalBg(int pointNormalBg) {
        this.pointNormalBg = pointNormalBg;
    }

    /**
     * 设置各标题选中时角标背景
     *
     * @param pointSelectorBg
     */
    public void setPointSelectorBg(int pointSelectorBg) {
        // dispatchDraw applies this to the badge of the current item, and pointNormalBg to every
        // other badge.
        this.pointSelectorBg = pointSelectorBg;
    }

    /**
     * 设置各标题未选中时角标文字颜色
     *
     * @param pointTextNormalColor
     */
    public void setPointTextNormalColor(int pointTextNormalColor) {
        this.pointTextNormalColor = pointTextNormalColor;
    }

    /**
     * 设置各标题选中时角标文字颜色
     *
     * @param pointTextSelectColor
     */
    public void setPointTextSelectColor(int pointTextSelectColor) {
        this.pointTextSelectColor = pointTextSelectColor;
    }

    /**
     * 设置角标文字大小
     *
     * @param pointTextSize
     */
    public void setPointTextSize(int pointTextSize) {
        this.pointTextSize = pointTextSize;
    }

    public void setPointWidth(int pointWidth) {
        this.pointWidth = pointWidth;
    }

    /**
     * 设置右侧图标状态
     *
     * @param rightDrawableSelected
     */
    public void setRightDrawableState(boolean rightDrawableSelected) {
        // Unlike the other setters, this one requests a redraw, because dispatchDraw chooses the
        // right drawable of the current item from this flag.
        this.rightDrawableSelected = rightDrawableSelected;
        invalidate();
    }

    /**
     * 设置未选中时文字颜色
     *
     * @param textNormalColor
     */
    public void setTextNormalColor(int textNormalColor) {
        this.textNormalColor = textNormalColor;
    }

    /**
     * 设置各标题角标显示的文字
     */
    public void setTextPoint(List<String> point) {
        // The list must match the badge count exactly. With type 1, pointViews stays empty, so
        // only an empty list passes and the loop does nothing.
        if (point == null || point.size() != pointViews.size()) {
            return;
        }
        for (int i = 0; i < pointViews.size(); i++) {
            // An empty value or "0" hides the badge. For example, ["3", "0", ""] shows only the
            // first badge, with the text 3.
            if (!TextUtils.isEmpty(point.get(i)) && !"0".equals(point.get(i))) {
                pointViews.get(i).setVisibility(VISIBLE);
                pointViews.get(i).setText(point.get(i));
            } else {
                pointViews.get(i).setVisibility(GONE);
            }
        }
    }

    /**
     * 设置文字选中时颜色
     *
     * @param textSelectColor
     */
    public void setTextSelectColor(int textSelectColor) {
        this.textSelectColor = textSelectColor;
    }

    public void setTitleNormalImageResIdList(List<Integer> titleNormalImageResIdList) {
        this.titleNormalImageResIdList = titleNormalImageResIdList;
    }

    public void setTitleSelectImageResIdList(List<Integer> titleSelectImageResIdList) {
        this.titleSelectImageResIdList = titleSelectImageResIdList;
    }

    /**
     * 设置文字大小
     *
     * @param titleTextSize
     */
    public void setTitleTextSize(int titleTextSize) {
        this.titleTextSize = titleTextSize;
    }

    /**
     * 设置各标题
     *
     * @param list
     */
    public void setTitles(List<String> list) {
        // All three lists are cleared together so their indices stay aligned with the children
        // that buildItems creates.
        titles.clear();
        titleViews.clear();
        pointViews.clear();
        titles.addAll(list);
        pageCount = list.size();
        // pageWidth is filled here only when it is still zero and a width is already known; after
        // that, only onSizeChanged changes it. With width 1080 and 4 titles it becomes 270.
        if (viewWidth != 0 && pageCount != 0 && pageWidth == 0) {
            pageWidth = viewWidth / pageCount;
        }
        buildItems();

    }

    /**
     * 设置tab显示的模式
     *
     * @param type
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * 设置滑动的ViewPager
     *
     * @param viewPager
     */
    public void setViewPager(final ViewPager viewPager) {
        // The listener is added and never removed, so calling this twice on one pager doubles the
        // callbacks.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The pager's current item is passed along so currentPosition follows the pager
                // while it scrolls.
                SimpleViewPagerIndicator.this.onPageScrolled(position, positionOffset, viewPager.getCurrentItem());

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 2 is ViewPager.SCROLL_STATE_SETTLING, so the listener hears the settled
                // page once per settle, in addition to any tap callback.
                if (state == 2 && onIndicatorClickListener != null) {
                    onIndicatorClickListener.onIndicatorClick(viewPager.getCurrentItem());
                }
            }

            @Override
            public void onPageSelected(int position) {

            }
        });

    }

    public interface OnIndicatorClickListener {
        void onIndicatorClick(int position);
    }

    private void buildItems() {
        // Old items are removed before building, so repeated setTitles calls never stack children.
        if (getChildCount() > 0) {
            removeAllViews();
        }
        // With a weight sum equal to the page count and weight 1 per item, each item gets an equal
        // share of the width.
        setWeightSum(pageCount);
        for (int i = 0; i < pageCount; i++) {
            if (type == 1) {
                // This layout must put an ImageView at child 0 and a TextView at child 1, because
                // dispatchDraw casts them by index.
                LinearLayout item = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.simple_viewpage_indicator_type1_layout, null);
                LayoutParams params = new LayoutParams(0, -1);
                params.weight = 1;
                params.gravity = Gravity.CENTER_HORIZONTAL;
                item.setLayoutParams(params);
                final int index = i;
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        currentPosition = index;
                        invalidate();
                        // A tap before setOnIndicatorClick only moves the selection.
                        if (onIndicatorClickListener != null) {
                            onIndicatorClickListener.onIndicatorClick(index);
                        }

                    }
                });

                ImageView tabIcon = item.findViewById(R.id.title_iv);
                TextView tabText = item.findViewById(R.id.title_tv);

                // titleNormalImageResIdList must hold at least pageCount entries here, and
                // titleSelectImageResIdList as many for dispatchDraw, or List.get throws.
                tabIcon.setBackgroundResource(titleNormalImageResIdList.get(i));
                tabText.setText(titles.get(i));

                addView(item);

            } else {
                RelativeLayout item = new RelativeLayout(getContext());
                LayoutParams params = new LayoutParams(0, -1);
                params.weight = 1;
                item.setLayoutParams(params);
                final int index = i;
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Here the listener runs before currentPosition changes, the opposite
                        // order from the type 1 branch.
                        if (onIndicatorClickListener != null) {
                            onIndicatorClickListener.onIndicatorClick(index);
                        }
                        currentPosition = index;
                        invalidate();

                    }
                });
                TextView title = new TextView(getContext());
                RelativeLayout.LayoutParams titleparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                titleparams.addRule(RelativeLayout.CENTER_IN_PARENT);
                title.setTextColor(textNormalColor);
                title.setText(titles.get(i));
                title.setGravity(Gravity.CENTER);
                title.setTextSize(COMPLEX_UNIT_SP, titleTextSize);
                // Every item's title gets id 1. RIGHT_OF resolves among siblings of the same
                // RelativeLayout, and each item has its own.
                title.setId(1);
                title.setLayoutParams(titleparams);
                // The build-time choice is replaced for the current item on the first
                // dispatchDraw, which picks between rightDrawableResSelected and
                // rightDrawableResSelectedAlt.
                if (rightDrawablePositions.size() > 0 && rightDrawablePositions.contains(i) && rightDrawableResNormal > 0) {
                    Drawable drawable = getResources().getDrawable(rightDrawableSelected ? rightDrawableResSelectedAlt : rightDrawableResNormal);
                    // Compound drawables need explicit bounds; the intrinsic minimum size is used.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    title.setCompoundDrawablePadding(drawablePadding);
                    title.setCompoundDrawables(null, null, drawable, null);
                }

                TextView point = new TextView(getContext());
                RelativeLayout.LayoutParams pointparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        dpToPx(context,pointHeight));
                pointparams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                pointparams.addRule(RelativeLayout.RIGHT_OF, title.getId());
                // The badge sits at the top of the item, to the right of the title and 9 dp down;
                // only its height is fixed, and its width grows with the text above the minimum.
                pointparams.topMargin = dpToPx(context,9);
                point.setPadding(dpToPx(context,2),0, dpToPx(context,2),0);
                point.setIncludeFontPadding(false);
                point.setTextSize(COMPLEX_UNIT_SP, pointTextSize);
                point.setMinWidth(dpToPx(context,pointWidth));
                point.setGravity(Gravity.CENTER);
                // The starting background is fixed; dispatchDraw replaces it with pointSelectorBg
                // or pointNormalBg on the first draw.
                point.setBackgroundResource(R.drawable.shape_gray_circle_bg);

                point.setLayoutParams(pointparams);
                point.setTextColor(pointTextNormalColor);
                point.setVisibility(GONE);
                // Badges and titles are added in item order, so index i in these lists matches
                // child i.
                pointViews.add(point);
                titleViews.add(title);
                item.addView(title);
                item.addView(point);
                addView(item);
            }

        }
    }

    /**
     * 设置指定位置角标显示的文字
     */
    public void setPointText(String point, int position) {
        // Positions from 1 up to one less than the badge count are accepted; anything else returns
        // without change. Unlike setTextPoint, "0" here shows as text.
        if (position <= 0 || pointViews.size()<=0 || position >= pointViews.size()) {
            return;
        }
        if (!TextUtils.isEmpty(point)) {
            pointViews.get(position).setVisibility(VISIBLE);
            pointViews.get(position).setText(point);
        } else {
            pointViews.get(position).setVisibility(GONE);
        }

    }
    /**
     * 设置title显示的文字
     */
    public void setTitleText(String text, int position) {
        // With type 1, titleViews is empty, so nothing is changed.
        if (titleViews.size() > position) {
            titleViews.get(position).setText(text);
        }
    }

    /**
     * 获取当前选中的position
     *
     * @return 当前选中的position
     */

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void onPageScrolled(int position, float positionOffset, int currentItem) {
        // The pager's item overrides any position set by a tap.
        if (currentPosition != currentItem) {
            currentPosition = currentItem;
        }
        // Integer division: getWidth() / pageCount is truncated before it is multiplied by
        // (position + positionOffset). With width 1080, 3 pages, position 1 and offset 0.5, the
        // result is 360 * 1.5 = 540. Without titles pageCount is 0 and the offset is 0.
        this.indicatorOffset = pageCount == 0 ? 0 : getWidth() / pageCount * (position + positionOffset);
        invalidate();
    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Without titles, pageWidth keeps its old value instead of dividing by zero.
        if (pageCount != 0) {
            this.pageWidth = w / pageCount;
        }
        this.viewWidth = w;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        // The divider is drawn after the children, so it covers them. It is shifted up by half its
        // stroke so the whole line stays inside the view.
        paint.setColor(bottomDividerColor);
        paint.setStrokeWidth(dpToPx(context, 0.5f));
        canvas.drawLine(0, getHeight() - dpToPx(context, 0.5f) / 2.0f, getWidth(), getHeight() - dpToPx(context, 0.5f) / 2.0f, paint);

        paint.setColor(indicatorColor);
        paint.setStrokeWidth(dpToPx(context, indicatorHeight));
        canvas.save();
        // The bar is centered on a line half its thickness above the bottom, so it sits on the
        // bottom edge.
        canvas.translate(indicatorOffset, getHeight() - dpToPx(context, indicatorHeight) / 2);
        // With density 3, pageWidth 360 and a margin of 15 dp (45 px), the bar spans 45 to 315
        // before the translate. With an offset of 540, it spans 585 to 855.
        canvas.drawLine(dpToPx(context, indicatorMargin), 0, pageWidth - dpToPx(context, indicatorMargin), 0, paint);
        canvas.restore();
        // The children are recolored on every draw from currentPosition, which is why tap and
        // scroll handlers only need to invalidate.
        if (type == 1) {
            for (int i = 0; i < pageCount; i++) {
                LinearLayout itemView = (LinearLayout) getChildAt(i);
                ImageView tabIcon = (ImageView) itemView.getChildAt(0);
                TextView tabText = (TextView) itemView.getChildAt(1);
                if (i == currentPosition) {
                    tabIcon.setBackgroundResource(titleSelectImageResIdList.get(i));
                    tabText.setTextColor(textSelectColor);
                } else {
                    tabIcon.setBackgroundResource(titleNormalImageResIdList.get(i));
                    tabText.setTextColor(textNormalColor);
                }
            }
        } else {
            for (int i = 0; i < pageCount; i++) {
                RelativeLayout itemView = (RelativeLayout) getChildAt(i);
                TextView tabText = (TextView) itemView.getChildAt(0);
                if (i == currentPosition) {
                    tabText.setTextColor(textSelectColor);
                    pointViews.get(i).setTextColor(pointTextSelectColor);
                    pointViews.get(i).setBackgroundResource(pointSelectorBg);
                    if (rightDrawablePositions.size() > 0 && rightDrawablePositions.contains(i) && rightDrawableResNormal > 0) {
                        // When the flag is true the current item shows rightDrawableResSelected,
                        // otherwise rightDrawableResSelectedAlt; other items always show
                        // rightDrawableResNormal.
                        Drawable drawable = getResources().getDrawable(rightDrawableSelected ? rightDrawableResSelected : rightDrawableResSelectedAlt);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tabText.setCompoundDrawablePadding(drawablePadding);
                        tabText.setCompoundDrawables(null, null, drawable, null);
                    }
                } else {
                    tabText.setTextColor(textNormalColor);
                    pointViews.get(i).setTextColor(pointTextNormalColor);
                    pointViews.get(i).setBackgroundResource(pointNormalBg);
                    if (rightDrawablePositions.size() > 0 && rightDrawablePositions.contains(i) && rightDrawableResNormal > 0) {
                        Drawable drawable = getResources().getDrawable(rightDrawableResNormal);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tabText.setCompoundDrawablePadding(drawablePadding);
                        tabText.setCompoundDrawables(null, null, drawable, null);
                    }
                }
            }
        }
    }

    /**
     * Converts dp to pixels with the display density and rounds half up. With density 3, 0.5 dp
     * gives 1.5 + 0.5 = 2 px, and 3 dp gives 9.5, which truncates to 9.
     */
    public static int dpToPx(Context context, float value) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (value * scale + 0.5f);
    }
}
