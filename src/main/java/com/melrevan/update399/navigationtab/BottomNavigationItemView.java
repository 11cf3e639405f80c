package com.melrevan.update399.navigationtab;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The view of one tab. A subclass inflates its layout in initView() and fills the view fields;
 * activate/deactivate switch icon, label colour and top padding.
 */
abstract class BottomNavigationItemView extends FrameLayout {

    private static final int INACTIVE_COLOR = 0xff999999;

    int activeWidth;
    int inactiveWidth;
    int paddingTopActive;
    int paddingTopInactive;
    View containerView;
    TextView labelView;
    ImageView iconView;
    FrameLayout iconContainerView;
    BadgeTextView badgeView;

    private BottomNavigationItem item;
    private int activeColor;

    public BottomNavigationItemView(Context context) {
        super(context);
        initView();
    }

    void initView() {
        // No badge is bound to a tab until one is set.
        badgeView.setVisibility(GONE);
    }

    void setItem(BottomNavigationItem item) {
        this.item = item;
        activeColor = getContext().getColor(item.activeColorResource);
        labelView.setText(item.title);
        if (TextUtils.isEmpty(item.title)) {
            labelView.setVisibility(GONE);
            setIconContainerSize((FrameLayout.LayoutParams) iconContainerView.getLayoutParams());
            setIconSize((FrameLayout.LayoutParams) iconView.getLayoutParams());
        }
    }

    public void activate(boolean animate, int duration) {
        iconView.setImageResource(item.activeIconResource);
        labelView.setTextColor(activeColor);
        containerView.setPadding(0, paddingTopActive, 0, 0);
    }

    public void deactivate(boolean animate, int duration) {
        iconView.setImageResource(item.inactiveIconResource != 0 ? item.inactiveIconResource : item.activeIconResource);
        labelView.setTextColor(INACTIVE_COLOR);
        containerView.setPadding(0, paddingTopInactive, 0, 0);
    }

    protected void setIconContainerSize(FrameLayout.LayoutParams layoutParams) {
    }

    protected void setIconSize(FrameLayout.LayoutParams layoutParams) {
    }
}
