package com.melrevan.update399.navigationtab;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.util.TypedValue;
import android.view.WindowManager;

public class DisplayUtils
{

    public DisplayUtils()
    {
    }

    public static int getScreenWidth(Context context)
    {
        // Width is in pixels of the default display.
        WindowManager windowmanager = (WindowManager)context.getSystemService("window");
        Point point = new Point();
        windowmanager.getDefaultDisplay().getSize(point);
        return point.x;
    }

    public static int getThemeColor(Context context, int i)
    {
        TypedValue typedvalue = new TypedValue();
        TypedArray typedarray = context.obtainStyledAttributes(typedvalue.data, new int[] {
            i
        });
        // Returns 0 when the attribute does not resolve to a color.
        int j = typedarray.getColor(0, 0);
        // The TypedArray must be recycled after reading.
        typedarray.recycle();
        return j;
    }

    public static int dpToPx(Context context, float f2)
    {
        // Unit 1 is COMPLEX_UNIT_DIP; e.g. 13dp at density 2.0 gives 26 px.
        return Math.round(TypedValue.applyDimension(1, f2, context.getResources().getDisplayMetrics()));
    }
}
