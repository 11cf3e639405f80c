/*
 * Holds a navigation badge's look (text, fill, stroke, corner radius and text colour) and draws it
 * as a rounded GradientDrawable. The setters store a value and, when BadgeBase reports an attached
 * TextView, update that view at once. bind later pushes every stored setting into an item's
 * badgeView in one pass. Each colour is resolved in a fixed order: a resource id, then a parsed
 * colour string, then a built-in default.
 */
package com.melrevan.update399.navigationtab;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.melrevan.update399.util.DisplayUtils;

public class BadgeBuilder extends BadgeBase
{

    BadgeBuilder self()
    {
        return this;
    }

    public BadgeBuilder setText(CharSequence charsequence)
    {
        // The text is stored even when empty, so a later bind uses it; an attached view, though,
        // is only changed for non-empty text, while bind passes on whatever is stored, empty or
        // null included.
        text = charsequence;
        if(hasTextView())
        {
            TextView textview = getTextViewRef().get();
            if(!TextUtils.isEmpty(charsequence))
                textview.setText(charsequence);
        }
        return this;
    }

    public BadgeBuilder setStrokeWidth(int strokeWidth)
    {
        this.strokeWidth = strokeWidth;
        // The background is rebuilt at once if a view is attached; otherwise the new width first
        // shows at the next bind.
        applyBackground();
        return this;
    }

    public BadgeBuilder setBackgroundColorRes(int backgroundColorRes)
    {
        this.backgroundColorRes = backgroundColorRes;
        applyBackground();
        return this;
    }

    /**
     * A non-zero resource id wins, then a non-empty colour string, which Color.parseColor turns
     * into an int and which throws IllegalArgumentException if it is not a valid colour, then the
     * default (red, from the constructor).
     */
    private int getBackgroundColor(Context context)
    {
        if(backgroundColorRes != 0)
            return ContextCompat.getColor(context, backgroundColorRes);
        if(!TextUtils.isEmpty(backgroundColor))
            return Color.parseColor(backgroundColor);
        else
            return defaultBackgroundColor;
    }

    /**
     * A negative radius means unset (the constructor sets -1) and falls back to 13dp in pixels,
     * e.g. 39 px at density 3.0.
     */
    private int getCornerRadius(Context context)
    {
        if(cornerRadius < 0)
            return DisplayUtils.dpToPx(context, 13F);
        else
            return cornerRadius;
    }

    /**
     * Same order as the background colour: resource id, then colour string, then the default,
     * which is white.
     */
    private int getStrokeColor(Context context)
    {
        if(strokeColorRes != 0)
            return ContextCompat.getColor(context, strokeColorRes);
        if(!TextUtils.isEmpty(strokeColor))
            return Color.parseColor(strokeColor);
        else
            return defaultStrokeColor;
    }

    private int getStrokeWidth()
    {
        return strokeWidth;
    }

    private int getTextColor(Context context)
    {
        if(textColorRes != 0)
            return ContextCompat.getColor(context, textColorRes);
        if(!TextUtils.isEmpty(textColor))
            return Color.parseColor(textColor);
        else
            return defaultTextColor;
    }

    private CharSequence getText()
    {
        return text;
    }

    /**
     * Defaults are red fill, white text and stroke, stroke width 0 and radius -1, which
     * getCornerRadius reads as 13dp.
     */
    public BadgeBuilder()
    {
        defaultBackgroundColor = Color.RED;
        defaultTextColor = Color.WHITE;
        defaultStrokeColor = Color.WHITE;
        strokeWidth = 0;
        cornerRadius = -1;
    }

    private void applyBackground()
    {
        if(hasTextView())
        {
            TextView textview = getTextViewRef().get();
            textview.setBackgroundDrawable(createBackground(textview.getContext()));
        }
    }

    private GradientDrawable createBackground(Context context)
    {
        // Each call builds a new drawable, so every view gets its own instance and changing one
        // badge's background does not touch another's.
        GradientDrawable gradientdrawable = new GradientDrawable();
        // Rounding comes only from the corner radius.
        gradientdrawable.setShape(GradientDrawable.RECTANGLE);
        gradientdrawable.setCornerRadius(getCornerRadius(context));
        gradientdrawable.setColor(getBackgroundColor(context));
        gradientdrawable.setStroke(getStrokeWidth(), getStrokeColor(context));
        return gradientdrawable;
    }

    @Override
    void bind(BottomNavigationItemView bottomnavigationitemview)
    {
        // Resource colours are resolved against the item's own context.
        Context context = bottomnavigationitemview.getContext();
        GradientDrawable gradientdrawable = createBackground(context);
        bottomnavigationitemview.badgeView.setBackgroundDrawable(gradientdrawable);
        bottomnavigationitemview.badgeView.setTextColor(getTextColor(context));
        bottomnavigationitemview.badgeView.setText(getText());
    }

    @Override
    BadgeBase builder()
    {
        self();
        return this;
    }

    /**
     * Resource ids use 0 for unset and colour strings use empty or null for unset; in both cases
     * the lookup falls through to the next source.
     */
    private int defaultBackgroundColor;
    private String backgroundColor;
    private int backgroundColorRes;
    private int cornerRadius;
    private int defaultStrokeColor;
    private int defaultTextColor;
    private String strokeColor;
    private int strokeColorRes;
    private int strokeWidth;
    private CharSequence text;
    private String textColor;
    private int textColorRes;
}
