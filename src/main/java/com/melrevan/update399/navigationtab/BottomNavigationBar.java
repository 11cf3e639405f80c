package com.melrevan.update399.navigationtab;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.melrevan.update399.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom tab bar. Items are added, then initialise() builds the tabs and shows the first selected
 * one without telling the listener. A tap on another tab or selectTab(int) reports the selection.
 */
public class BottomNavigationBar extends LinearLayout {

    /** Every tab has the same width; other modes widen the active tab. */
    public static final int MODE_FIXED = 1;
    /** A plain white bar. */
    public static final int BACKGROUND_STYLE_STATIC = 1;
    private static final int ANIMATION_DURATION = 200;

    public interface OnTabSelectedListener {
        void onTabSelected(int position);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }

    private final List<BottomNavigationItem> items = new ArrayList<>();
    private final List<BottomNavigationItemView> itemViews = new ArrayList<>();
    private OnTabSelectedListener tabSelectedListener;
    private int mode;
    private int backgroundStyle;
    private int firstSelectedPosition;
    private int selectedPosition = -1;

    public BottomNavigationBar(Context context) {
        this(context, null);
    }

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public BottomNavigationBar setTabSelectedListener(OnTabSelectedListener listener) {
        tabSelectedListener = listener;
        return this;
    }

    public BottomNavigationBar setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public BottomNavigationBar setBackgroundStyle(int backgroundStyle) {
        this.backgroundStyle = backgroundStyle;
        return this;
    }

    public BottomNavigationBar addItem(BottomNavigationItem item) {
        items.add(item);
        return this;
    }

    public BottomNavigationBar setFirstSelectedPosition(int position) {
        firstSelectedPosition = position;
        return this;
    }

    public void clearAll() {
        removeAllViews();
        items.clear();
        itemViews.clear();
        selectedPosition = -1;
    }

    public void initialise() {
        removeAllViews();
        itemViews.clear();
        selectedPosition = -1;
        if (items.isEmpty()) {
            return;
        }
        int width = DisplayUtils.getScreenWidth(getContext());
        int count = items.size();
        int inactiveWidth = mode == MODE_FIXED ? width / count : width * 2 / (count * 2 + 1);
        int activeWidth = width - inactiveWidth * (count - 1);
        for (int i = 0; i < count; i++) {
            final int position = i;
            BottomNavigationItemView itemView = new ShiftingItemView(getContext());
            itemView.activeWidth = activeWidth;
            itemView.inactiveWidth = inactiveWidth;
            itemView.setItem(items.get(i));
            itemView.deactivate(false, 0);
            itemView.setOnClickListener(v -> {
                if (position == selectedPosition) {
                    if (tabSelectedListener != null) {
                        tabSelectedListener.onTabReselected(position);
                    }
                } else {
                    selectTab(position);
                }
            });
            addView(itemView, new LayoutParams(inactiveWidth, LayoutParams.MATCH_PARENT));
            itemViews.add(itemView);
        }
        if (backgroundStyle == BACKGROUND_STYLE_STATIC) {
            setBackgroundColor(Color.WHITE);
        }
        showTab(firstSelectedPosition);
    }

    /**
     * Selects the tab and always reports onTabSelected, also for the tab already shown: a caller
     * that selects in code wants its page shown.
     */
    public void selectTab(int position) {
        int oldPosition = selectedPosition;
        showTab(position);
        if (tabSelectedListener != null) {
            if (oldPosition >= 0 && oldPosition != position) {
                tabSelectedListener.onTabUnselected(oldPosition);
            }
            tabSelectedListener.onTabSelected(position);
        }
    }

    private void showTab(int position) {
        if (position == selectedPosition) {
            return;
        }
        if (selectedPosition >= 0) {
            itemViews.get(selectedPosition).deactivate(true, ANIMATION_DURATION);
        }
        selectedPosition = position;
        itemViews.get(position).activate(true, ANIMATION_DURATION);
    }
}
