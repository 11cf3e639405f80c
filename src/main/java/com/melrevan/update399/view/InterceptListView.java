/*
 * A ListView that can take one touch event away from its children on request.
 */
package com.melrevan.update399.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class InterceptListView extends ListView {
	private boolean intercept;

	public void interceptNextTouch() {
		intercept = true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// The flag clears here, so only the first event after the request is intercepted.
		if (intercept) {
			intercept = false;
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	public InterceptListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
