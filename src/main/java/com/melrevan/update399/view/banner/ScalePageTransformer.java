package com.melrevan.update399.view.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScalePageTransformer implements ViewPager.PageTransformer {

    /**
     * Cancels the ViewPager's own sliding by translating -width*position, so every visible page
     * stays on top of the current one; pages at |position| >= 1 are made transparent.
     */
    protected void applyFadeAndSlide(View view, float position) {
        final float width = view.getWidth();

        view.setRotationX(0);
        view.setRotationY(0);
        view.setRotation(0);
        view.setScaleX(1);
        view.setScaleY(1);
        view.setPivotX(0);
        view.setPivotY(0);
        view.setTranslationY(0);
        view.setTranslationX(isTranslationDisabled() ? 0f : -width * position);

        if (isFadeEnabled()) {
            view.setAlpha(position <= -1f || position >= 1f ? 0f : 1f);
        } else {
            view.setAlpha(1f);
        }
    }

    /**
     * The scale shrinks linearly toward the far edge: at position -0.25 the scale is 0.75 with the
     * pivot on the left, and at 0.25 it is 0.75 with the pivot on the right. Pages more than one
     * away get a negative scale, but they are invisible.
     */
    protected void applyScale(View view, float position) {
        float s = position < 0 ? position + 1 : 1 - position;
        view.setPivotX(position < 0 ? 0f : view.getWidth());
        view.setScaleX(s);

    }

    /**
     * Called each {@link #transformPage(View, float)}. Enables
     * simultaneous alpha properties modifications.
     *
     * @param view     The page View.
     * @param position The current position of the page, relative to the ViewPager.
     *                 1 is one page position to the right, and -1 is one page
     *                 position to the left.
     * @see {@link #isFadeEnabled()}
     */
    protected void applyOverlay(View view, float position) {
        //Do nothing by default.
    }

    /**
     * Whether or not the fading animation should be enabled.
     * Subclasses should override this method.
     *
     * @return true if the fading animation should be enabled
     */
    protected boolean isFadeEnabled() {
        return true;
    }

    /**
     * Whether or not the sliding animation should be disabled.
     * Subclasses should override this method.
     * This does not disable the scaling animation.
     *
     * @return true if the sliding animation should be disabled
     */
    protected boolean isTranslationDisabled() {
        return false;
    }


    /**
     * Order matters, because applyFadeAndSlide resets the pivot and scale that applyScale then
     * sets.
     */
    @Override
    public void transformPage(View view, float position) {
        applyFadeAndSlide(view, position);
        applyScale(view, position);
        applyOverlay(view, position);
    }
}
