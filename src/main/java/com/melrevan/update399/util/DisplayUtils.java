/*
 * Static helpers for screen width, status-bar height, theme colours, dp-to-pixel conversion,
 * hiding the keyboard, copying to the clipboard and blending colours. Each takes the Context or
 * Activity it needs on every call and keeps nothing between calls.
 */
package com.melrevan.update399.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

public class DisplayUtils
{

    public static int getScreenWidth(Context context)
    {
        WindowManager windowmanager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        // getSize gives the display area available to the app, which can leave out system
        // decorations such as the navigation bar.
        windowmanager.getDefaultDisplay().getSize(point);
        return point.x;
    }

    public static int getThemeColor(Context context, int attr)
    {
        TypedValue typedvalue = new TypedValue();
        TypedArray typedarray = context.obtainStyledAttributes(typedvalue.data, new int[] {
            attr
        });
        // Index 0 is the single attribute asked for; 0 comes back when the theme does not resolve
        // it to a colour, and the array is recycled before returning.
        int color = typedarray.getColor(0, 0);
        typedarray.recycle();
        return color;
    }

    public static int dpToPx(Context context, float dp)
    {
        // e.g. 13dp at density 2.0 gives 26 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static int getStatusBarHeight(Context context)
    {
        // The platform dimension is looked up by name; id 0 means it was not found, and the height
        // is then 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void hideKeyboard(Activity activity)
    {
        View view = activity.getCurrentFocus();
        // When nothing has focus, the decor view's window token still names the window whose
        // keyboard should close.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void copyToClipboard(Context context, String text)
    {
        ClipboardManager clipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the current primary clip with plain text labelled "text".
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /** The colour at fraction (0..1) of the way from fromColor to toColor, channel by channel (ARGB). */
    public static int blendColor(float fraction, int fromColor, int toColor)
    {
        int color = 0;
        // The four 8-bit channels are blended one at a time from the lowest byte up, e.g. blue
        // 0x00 to 0xFF at 0.5 gives 0 + round(127.5) = 128 (0x80).
        for (int shift = 0; shift < 32; shift += 8) {
            int from = (fromColor >>> shift) & 0xff;
            int to = (toColor >>> shift) & 0xff;
            color |= (from + Math.round((to - from) * fraction)) << shift;
        }
        return color;
    }
}
