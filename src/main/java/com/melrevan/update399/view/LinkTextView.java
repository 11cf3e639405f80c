/*
 * TextView that can skip its click after a link has handled the touch. linkHandled is public so
 * other code can set it during a touch, and performClick then reports the click as done without
 * running the normal click handling.
 */
package com.melrevan.update399.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

public class LinkTextView extends AppCompatTextView {

    public boolean linkHandled;

    public LinkTextView(Context context) {
        super(context);
    }

    public LinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinkTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //每次触摸事件先重置为false，为true时performClick不再处理点击
        linkHandled = false;
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        // Returning true tells the caller the click was consumed, so no OnClickListener runs.
        if (linkHandled)
            return true;
        return super.performClick();
    }
}
