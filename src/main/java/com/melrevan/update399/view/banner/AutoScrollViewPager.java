/*
 * A ViewPager banner that loops over its pages, advances itself every three seconds and keeps a
 * row of indicator dots in step. initBanner must run first: it sets the page count (a count of 2
 * becomes 4 with the twoPic flag), rebuilds the dots and installs a looping adapter that asks an
 * ItemViewProvider for each real page by position % pageCount. A page-change listener records the
 * scroll state, which the timer checks before advancing, and moves the selected dot. Touch
 * dispatch decides the direction of each gesture, and for a horizontal drag it stops the parent
 * and an optional SwipeRefreshLayout from taking it.
 */
package com.melrevan.update399.view.banner;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.melrevan.update399.util.DisplayUtils;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;

public class AutoScrollViewPager extends ViewPager {
    // /////////////////////////////////////////////////////////////////////////
    // private parameters
    // /////////////////////////////////////////////////////////////////////////
    private int lastPosition = 0;// 上个选中的下标
    /**
     * Holds the real page index after the modulo, which is also the dot index and the value given
     * to the callback; lastPosition is the dot cleared on the next change.
     */
    private int currentPosition = 0;// 当前被选中的下标

    // 记录坐标初始的手势位置，仅用于自身处理单一方向
    private float downX;
    private float downY;
    /**
     * Comes from ViewConfiguration in pixels; a horizontal drag must travel farther than this
     * before the pager claims the gesture.
     */
    private int touchSlop;// 认为开始滑动的阈值
    // 当前手势状态默认为处理自身，不处理父容器的有，否则为0
    private int gestureState = 1;
    /**
     * Becomes 4 when initBanner is given two pages; it is the modulus for both adapter positions
     * and dot indices.
     */
    private int pageCount;// 传入的总页数

    /**
     * Optional; while a horizontal swipe is claimed it is disabled, and it is enabled again when
     * the gesture ends or turns vertical.
     */
    private SwipeRefreshLayout swipeRefreshLayout;

    private LinearLayout indicatorLayout;// 指示器容器
    private LoopPagerAdapter pagerAdapter;
    private int selectedIndicatorRes;
    private int unselectedIndicatorRes;
    private boolean autoScroll = true;
    private Context context;
    /**
     * Null whenever auto scroll is not running; startAutoScroll creates a timer only when this is
     * null, so repeated attaches do not stack timers.
     */
    private Timer timer;
    /**
     * Last state from onPageScrollStateChanged; the timer advances only while it is
     * SCROLL_STATE_IDLE, so it never moves the page during a drag or a settle.
     */
    private int scrollState;
    private boolean twoPic;// 是否是两张图片，是的话两张图片拼接成四张
    private PageCallback pageCallback;
    /**
     * Supplies the view for each real page index from 0 to pageCount - 1.
     */
    private ItemViewProvider dataAdapter;

    // /////////////////////////////////////////////////////////////////////////
    // public parameters
    // /////////////////////////////////////////////////////////////////////////
    public interface PageCallback {
        /**
         * Receives the real page index after the modulo, not the raw adapter position.
         */
        void onPageSelected(int position);
    }

    public interface ItemViewProvider {
        /**
         * The position is already reduced modulo pageCount; with two source pages it is called for
         * indices 0 to 3.
         */
        View getItemView(int position);
    }

    // /////////////////////////////////////////////////////////////////////////
    // constructors
    // /////////////////////////////////////////////////////////////////////////
    public AutoScrollViewPager(Context context) {
        super(context);
        this.context = context;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Unlike the attribute constructor, this one keeps ViewPager's default scroller and its
        // default page-change timing.
        setupPageListener();
    }

    public AutoScrollViewPager(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setupPageListener();
        //修改页面切换的时间
        try {
            // Reflection swaps ViewPager's private scroller so page changes use
            // FixedDurationScroller's fixed duration; if the field cannot be found or set, the
            // exception is swallowed and the default timing stays.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedDurationScroller scroller = new FixedDurationScroller(context);
            mScroller.set(this, scroller);
        } catch (Exception ignored) {
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            //当页面数多于1才需要进行触摸事件操作
            if(pageCount>1){
                // 获取X/Y坐标
                float moveX = ev.getX();
                float moveY = ev.getY();

                // The action is compared without masking, so pointer actions from a second finger
                // match none of the cases below.
                int action = ev.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // Each new gesture re-arms the direction check and records its start
                        // point.
                        gestureState = 1;
                        downX = moveX;
                        downY = moveY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (gestureState == 1) {// 只处理第一次滑动方向
                            // X轴的距离大于Y轴的距离，说明User打算左右滑动，否则上下滑动
                            if (Math.abs(moveX - downX) < Math.abs(moveY - downY)) {
                                // Vertical wins as soon as the vertical distance exceeds the
                                // horizontal one, even within the slop (dx 3, dy 5 is enough).
                                // State 0 then stops further checks, so the parent keeps the
                                // gesture even if it later turns sideways.
                                gestureState = 0;
                                // 将触摸事件交给父容器处理
                                getParent().requestDisallowInterceptTouchEvent(false);
                                if(swipeRefreshLayout != null) {
                                    swipeRefreshLayout.setEnabled(true);
                                }
                            } else if (touchSlop < Math.abs(moveX - downX)) {
                                // 由滑动判断交给父容器处理改为自身处理
                                getParent().requestDisallowInterceptTouchEvent(true);
                                // gestureState stays 1 in this branch, so each later move re-tests
                                // the direction from the down point and can still hand the gesture
                                // back. Example: with a slop of 16, dx 20 and dy 5 claims it.
                                if(swipeRefreshLayout != null){
                                    swipeRefreshLayout.setEnabled(false);
                                }
                            }
                        }
                        break;
                    // Both ending cases undo any claim, whichever branch ran, so the parent and
                    // the refresh layout start the next gesture normally.
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        // 手势结束，重置状态
                        getParent().requestDisallowInterceptTouchEvent(false);
                        if(swipeRefreshLayout != null) {
                            swipeRefreshLayout.setEnabled(true);
                        }
                        break;
                }
            }
            // Super always receives the event, so paging still works; the code above only changes
            // who may intercept. With one page or none the direction checks are skipped.
            return super.dispatchTouchEvent(ev);
        }
        catch (IllegalArgumentException ex){
            // Exceptions from the superclass's pointer handling are logged, and the event is
            // reported as unhandled instead of propagating.
            ex.printStackTrace();
            return false;
        }
        catch (ArrayIndexOutOfBoundsException ex){
            ex.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        if(autoScroll) {
            startAutoScroll();
        }
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops a timer started while auto scroll was on, even if it was turned off since.
        stopAutoScroll();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // Wrapped for the same reason as dispatchTouchEvent: an IllegalArgumentException from
            // super becomes a logged, unhandled event.
            return super.onInterceptTouchEvent(ev);
        }
        catch (IllegalArgumentException ex){
            ex.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        }
        catch (IllegalArgumentException ex){
            ex.printStackTrace();
            return false;
        }
    }

    // /////////////////////////////////////////////////////////////////////////
    // public methods
    // /////////////////////////////////////////////////////////////////////////
    //是否自动滚动
    public void setAutoScroll(boolean autoScroll) {
        // Read only in onAttachedToWindow, so a change takes effect the next time the view is
        // attached.
        this.autoScroll = autoScroll;
    }

    public void setAutoScrollViewCallBack(PageCallback pageCallback) {
        this.pageCallback = pageCallback;
    }

    public void setDataAdapter(ItemViewProvider dataAdapter) {
        this.dataAdapter = dataAdapter;
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    //是否两张图片
    public void setTwoPic(boolean twoPic){this.twoPic = twoPic;}
    // /////////////////////////////////////////////////////////////////////////
    // private methods
    // /////////////////////////////////////////////////////////////////////////
    private void setupPageListener() {
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {
                // Despite its name, the parameter carries a scroll state constant (idle, dragging
                // or settling).
                scrollState = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {


                // Dots are only touched when initBanner received an indicator layout.
                if (indicatorLayout != null) {
                    if (indicatorLayout.getChildAt(0) != null) {
                        // Dot 0 is cleared on every change before the current dot is marked, so it
                        // cannot stay selected next to another dot.
                        indicatorLayout.getChildAt(0).setBackgroundResource(unselectedIndicatorRes);
                    }
                    //处理兼容两张图片的情况
                    position = twoPic ? position % 2 : position;
                    // With twoPic, pageCount is 4 but only two dots exist, so position % 2 keeps
                    // the index at 0 or 1: position 7 gives 1, then 1 % 4 = 1. With three pages
                    // and no twoPic, position 7 gives dot 1.
                    currentPosition = position % pageCount;

                    View lastIndicator = indicatorLayout.getChildAt(lastPosition);
                    View currentIndicator = indicatorLayout.getChildAt(currentPosition);

                    // If either dot index is beyond the child count, nothing changes and
                    // lastPosition keeps its old value.
                    if (lastIndicator != null && currentIndicator != null) {
                        lastIndicator.setBackgroundResource(unselectedIndicatorRes);
                        currentIndicator.setBackgroundResource(selectedIndicatorRes);

                        lastPosition = currentPosition;
                    }
                }
                if(pageCallback != null){
                    pageCallback.onPageSelected(currentPosition);
                }

            }
        });
    }

    /**
     * The task first fires after 3 s and then every 3 s on the timer's own thread; the page change
     * is posted to the UI thread through the context, which must therefore be an Activity.
     */
    private void startAutoScroll() {
        if(timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(scrollState == SCROLL_STATE_IDLE) {
                                // Moves one page forward each tick; with the looping count the
                                // item only grows, and the adapter wraps it modulo pageCount.
                                setCurrentItem(getCurrentItem() + 1);
                            }
                        }
                    });
                }
            }, 3000, 3000);
        }
    }

    public void setDefaultTransformer() {
        // The true flag asks ViewPager to draw pages from last to first.
        this.setPageTransformer(true,new ScalePageTransformer());
    }
    /**
     * Does nothing when no timer is running; clearing the field lets startAutoScroll create a new
     * timer later.
     */
    public void stopAutoScroll(){
        if(timer != null)
        {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * No page reports count 0 and a single page count 1, so neither can be swiped; two or more
     * report Integer.MAX_VALUE and wrap positions with % pageCount.
     */
    private class LoopPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pageCount<=1?pageCount:Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View imageView = null;
            if (dataAdapter != null)  {
                 // position % pageCount maps the very large looping position back to a real index,
                 // e.g. position 10 with 3 pages asks for page 1.
                 imageView = dataAdapter.getItemView(position % pageCount);
            }

            // The view goes in at child index 0 and is returned as its own key, which
            // isViewFromObject compares by identity.
            container.addView(imageView, 0);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }

    /**
     * Must run before pages are shown; it can be called again, since it clears the old dots and
     * installs a new adapter each time.
     */
    public void initBanner(final int xxPageCount, final LinearLayout indicatorLayout, final int selectedIndicatorRes, final int unselectedIndicatorRes) {
        this.indicatorLayout = indicatorLayout;
        this.selectedIndicatorRes = selectedIndicatorRes;
        this.unselectedIndicatorRes = unselectedIndicatorRes;
        //处理两张图片拼接成四张的能力
       if(xxPageCount == 2){
            // Two source images become four adapter pages, so the provider is asked for indices 0
            // to 3 while only two dots are drawn below.
            pageCount = 4;
            setTwoPic(true);
        }
        else{
            pageCount = xxPageCount;
            setTwoPic(false);
        }

        //初始化指示器
        if (indicatorLayout != null) {
            if (indicatorLayout.getChildCount() > 0) {
                // Old dots are removed so a repeated call does not append a second set.
                indicatorLayout.removeAllViews();
            }
            //设置指示器的数量
            for (int i = 0; i < xxPageCount; i++) {
                ImageView imageView = new ImageView(context);

                if (i == 0) {
                    imageView.setBackgroundResource(selectedIndicatorRes);
                } else {
                    imageView.setBackgroundResource(unselectedIndicatorRes);
                }
                // Each dot is 5 dp square, but the 5-unit side margins are raw pixels, not dp.
                LinearLayout.LayoutParams margin = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 5f), DisplayUtils.dpToPx(context, 5f));
                margin.setMargins(5, 0, 5, 0);
                imageView.setLayoutParams(margin);
                indicatorLayout.addView(imageView);
            }
            // A single page hides the dots; zero pages leaves an empty layout visible.
            if (xxPageCount==1){
                indicatorLayout.setVisibility(GONE);
            } else{
                indicatorLayout.setVisibility(VISIBLE);
            }
        }
        pagerAdapter = null;

        //初始化适配器
        pagerAdapter = new LoopPagerAdapter();

        setAdapter(pagerAdapter);
        // Each call installs a new ScalePageTransformer.
        setDefaultTransformer();



    }
}
