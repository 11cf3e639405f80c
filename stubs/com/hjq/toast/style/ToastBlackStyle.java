// Stand-in for hjq ToastUtils' ToastBlackStyle (com.hjq:toast, not served): white text on a translucent black rounded box.
package com.hjq.toast.style;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

public class ToastBlackStyle {
    private final float density;

    public ToastBlackStyle(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    /** The toast's text view in this style. */
    public TextView createView(Context context) {
        TextView view = new TextView(context);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xB3000000);
        background.setCornerRadius(8 * density);
        view.setBackground(background);
        view.setTextColor(0xEEFFFFFF);
        view.setTextSize(14);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (12 * density);
        view.setPadding(2 * padding, padding, 2 * padding, padding);
        return view;
    }
}
