/*
 * A Runnable posted to the UI thread that hands a long press to the task's span.
 */
package com.melrevan.update399.view;

class LongPressNotifier implements Runnable {
	final LongPressTask task;
	
	LongPressNotifier(LongPressTask task) {
		this.task = task;
	}
	
	@Override
	public void run() {
		this.task.span.onLongPress(this.task.view);
	}
}
