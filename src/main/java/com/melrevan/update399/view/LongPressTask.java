/*
 * A timer task polled every 100 ms after a press on a long-pressable span. Once the hold passes
 * 500 ms, it stops the timer and posts the long press.
 */
package com.melrevan.update399.view;

import android.widget.TextView;

import java.util.TimerTask;

class LongPressTask extends TimerTask {
	final TextView view;
	final LongPressableSpan span;
	final TimedLinkMovementMethod owner;
	
	LongPressTask(TimedLinkMovementMethod owner,TextView view, LongPressableSpan span) {
		this.owner=owner;
		this.view = view;
		this.span= span;
	}
	
	@Override
	public void run() {
		if (System.currentTimeMillis() - owner.downTime > 500) {
			this.owner.cancelTimer();
	    	int[] loc=new int[2]; 
	    	view.getLocationOnScreen(loc);
	    	int X=loc[0];
	    	int Y=loc[1];
			// The long press fires only if the widget's on-screen position has moved less than 30
			// px on each axis since the press was recorded.
			if (Math.abs(X-owner.downX)<30&&Math.abs(Y-owner.downY)<30) {
				this.view.post(new LongPressNotifier(this));
			}
		}
	}
}
