/*
 * A link movement method that splits presses on long-pressable spans into clicks and long presses.
 * A press records the time and the widget's screen position and starts a polling timer whose task
 * reads those fields. A release within 500 ms cancels the timer and clicks the span, while a
 * longer hold lets the task fire the long press.
 */
package com.melrevan.update399.view;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

import java.util.Timer;

public class TimedLinkMovementMethod extends LinkMovementMethod {

	private Timer timer;
	public TimedLinkMovementMethod() {
	}
	

	@Override
	public boolean onTouchEvent(TextView widget, Spannable buffer,
			MotionEvent event) {
		int action = event.getAction();
		// Other actions than a press or a release go to the default link handling.
		if (action == MotionEvent.ACTION_UP||action==MotionEvent.ACTION_DOWN){
			// The touch point becomes a text offset by removing padding and adding scroll before
			// the layout is asked for the line and the offset within it.
			int x = ((int) event.getX());
	        int y = ((int) event.getY());
	        x -= widget.getTotalPaddingLeft();
	        y -= widget.getTotalPaddingTop();
	        x += widget.getScrollX();
	        y += widget.getScrollY();
	        Layout layout = widget.getLayout();
	        int line = layout.getLineForVertical(y);
	        int off = layout.getOffsetForHorizontal(line, x);
	        LongPressableSpan[] spans = buffer.getSpans(off,
	                                        off, LongPressableSpan.class);
	        // Only the first span at the offset is used, and the event is consumed so the default
	        // link handling never sees it.
	        if (spans.length != 0) {
	        	if (action == MotionEvent.ACTION_UP) {
	        		cancelTimer();
    	            if (System.currentTimeMillis() - downTime < 500) {
    	            	spans[0].onClick(widget);
					}
				}else if (action==MotionEvent.ACTION_DOWN) {
			    	int[] loc=new int[2]; 
			    	widget.getLocationOnScreen(loc);
			    	downX=loc[0];
			    	downY=loc[1];
					downTime = System.currentTimeMillis();
					scheduleLongPress(spans[0], widget);
				}
	        	if (widget instanceof LinkTextView) {
	        		((LinkTextView)widget).linkHandled = true;
				}
	        	return true;
			}else {
				// Presses off any long-pressable span clear the selection and fall through to the
				// default handling.
				Selection.removeSelection(buffer);
			}
		}
		return super.onTouchEvent(widget, buffer, event);
	}
	int downX;
	int downY;
	long downTime;

	/**
	 * Each press gets a new timer that polls every 100 ms starting now; the task stops it once the
	 * hold passes 500 ms.
	 */
	private void scheduleLongPress(LongPressableSpan span, TextView widget) {		
		this.timer = new Timer();
		timer.schedule(new LongPressTask(this, widget,span), 0, 100);
	}
	
	final void cancelTimer() {
		if (timer!= null) {
			timer.cancel();
		}
	}
	
}
