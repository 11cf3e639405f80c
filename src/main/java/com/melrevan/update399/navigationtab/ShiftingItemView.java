/*
 * A bottom navigation item whose width animates toward activeWidth when it is selected and toward
 * inactiveWidth when it is not. On activation its label scales back up over the same duration; on
 * deactivation the label vanishes at once while the width shrinks. initView inflates the shifting
 * layout and fills the inherited view fields before calling the superclass. The two size overrides
 * give the icon and its container fixed no-title dimensions.
 */
package com.melrevan.update399.navigationtab;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

import com.melrevan.update399.R;

class ShiftingItemView extends BottomNavigationItemView
{

    /** Animates a view's width from its current width to the target width. */
    private class WidthAnimation extends Animation
    {

        /**
         * Reporting true tells the animation framework that this animation changes the view's
         * bounds and not only how it is drawn.
         */
        @Override
        public boolean willChangeBounds()
        {
            return true;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation transformation)
        {
            // The layout width is rewritten on every frame, and the layout request makes the
            // parent measure and place the view again at that width.
            ViewGroup.LayoutParams layoutparams = view.getLayoutParams();
            // interpolatedTime runs from 0 to 1; e.g. 100 to 168 px at 0.5 gives 100 + 34 =
            // 134.
            layoutparams.width = startWidth + (int)((targetWidth - startWidth) * interpolatedTime);
            view.requestLayout();
        }

        private int startWidth;
        private int targetWidth;
        private View view;

        WidthAnimation(View view, int targetWidth)
        {
            this.view = view;
            this.targetWidth = targetWidth;
            // The start width is read when the animation is built, so a new animation started
            // halfway through another goes on from the current width instead of jumping.
            startWidth = view.getWidth();
        }
    }


    public ShiftingItemView(Context context)
    {
        super(context);
    }

    @Override
    public void activate(boolean animate, int duration)
    {
        super.activate(animate, duration);
        Animation animation = new WidthAnimation(this, activeWidth);
        animation.setDuration(duration);
        startAnimation(animation);
        // Scaling back to 1 over the same duration lets the label grow in step with the width.
        labelView.animate().scaleY(1.0F).scaleX(1.0F).setDuration(duration).start();
    }

    @Override
    public void deactivate(boolean animate, int duration)
    {
        super.deactivate(animate, duration);
        Animation animation = new WidthAnimation(this, inactiveWidth);
        animation.setDuration(duration);
        startAnimation(animation);
        // The label is hidden at once (duration 0) while the width still shrinks over
        // duration milliseconds.
        labelView.animate().scaleY(0.0F).scaleX(0.0F).setDuration(0L).start();
    }

    @Override
    void initView()
    {
        // The dimensions come back as float pixels and are truncated to int.
        paddingTopActive = (int)getResources().getDimension(R.dimen.shifting_height_top_padding_active);
        paddingTopInactive = (int)getResources().getDimension(R.dimen.shifting_height_top_padding_inactive);
        // The layout is attached to this view (the last argument is true), so the findViewById
        // calls below find its children.
        LayoutInflater.from(getContext()).inflate(R.layout.shifting_bottom_navigation_item, this, true);
        containerView = findViewById(R.id.shifting_bottom_navigation_container);
        labelView = findViewById(R.id.shifting_bottom_navigation_title);
        iconView = findViewById(R.id.shifting_bottom_navigation_icon);
        iconContainerView = findViewById(R.id.shifting_bottom_navigation_icon_container);
        badgeView = findViewById(R.id.shifting_bottom_navigation_badge);
        // The superclass runs last, after the fields it inherits have been set.
        super.initView();
    }

    @Override
    protected void setIconContainerSize(FrameLayout.LayoutParams layoutparams)
    {
        // The container gets fixed no-title dimensions in whole pixels.
        layoutparams.height = getContext().getResources().getDimensionPixelSize(R.dimen.shifting_no_title_icon_container_height);
        layoutparams.width = getContext().getResources().getDimensionPixelSize(R.dimen.shifting_no_title_icon_container_width);
    }

    @Override
    protected void setIconSize(FrameLayout.LayoutParams layoutparams)
    {
        layoutparams.height = getContext().getResources().getDimensionPixelSize(R.dimen.shifting_no_title_icon_height);
        layoutparams.width = getContext().getResources().getDimensionPixelSize(R.dimen.shifting_no_title_icon_width);
    }

}
