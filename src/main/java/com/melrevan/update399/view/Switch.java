/*
 * Draws an on/off toggle as a rounded track with a round thumb, and moves the thumb by dragging,
 * by a settling animation or through setToggle. The thumb's horizontal offset in position is the
 * shared state: touch handling and the settle animator change it, and onDraw clamps it to the
 * travel range and picks the track color from it. The checked state flips only when a settle
 * animation ends, and that also notifies the listener; setToggle sets the state directly without
 * notifying.
 */
package com.melrevan.update399.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.VelocityTrackerCompat;

import com.melrevan.update399.R;

public class Switch extends View{


	public Switch(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialize(context);
	}

	

	/**
	 * Id of the first pointer at the down event, used to read that pointer's velocity on release.
	 */
	private int pointerId;
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The track shows the theme color once the thumb is past half its travel; for example,
		// width 100 and height 40 give travel from 0 to 60 and a switch point of 30.
		if (position > maxTravel) {
			trackPaint.setColor(themeColor);
		} else {
			trackPaint.setColor(trackOffColor);
		}
		// This clamping also turns the Float.MAX_VALUE from setToggle and the full-width animation
		// target into the right end, which is width minus height.
		if (position<0) {
			position=0f;
		}
		if (position>getWidth()-getHeight()) {
			position=(float) (getWidth()-getHeight());
		}
		// The thumb is a square whose side is the height minus two insets, offset by the inset
		// from the track's left edge and from its top.
		int left=(int) (position+thumbInset);
		int width=getHeight()-thumbInset*2;
		// Corner radii of half the height make the track's ends semicircles.
		canvas.drawRoundRect(trackRect, getHeight()/2, getHeight()/2, trackPaint);
		thumbRect.set(left, thumbInset, left+width, thumbInset+width);
		canvas.drawRoundRect(thumbRect, getHeight(), getHeight(), thumbPaint);
	}

	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Geometry comes from the spec sizes; the thumb rectangle starts at the left end here and
		// is rebuilt on each draw.
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		trackRect.set(0, 0, width, height);
		thumbRect.set(thumbInset, thumbInset, height-thumbInset, height-thumbInset);
		// Half the travel range, the point at which onDraw switches the track color.
		maxTravel = (width-height) * 1.0f /2;
	}


	private float lastX;
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A tracker is obtained per gesture and recycled on release.
		if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastX=event.getX();
			float y=event.getY();
			pointerId=MotionEventCompat.getPointerId(event, 0);
			// A drag starts only if the press lands strictly inside the thumb's current rectangle;
			// otherwise moves leave the thumb where it is.
			if (lastX>thumbRect.left&&lastX<thumbRect.right&&
					y>thumbRect.top&&y<thumbRect.bottom) {
				dragging=true;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (dragging) {
				// The thumb follows the finger by the change in x since the last event; lastX is
				// updated even when not dragging.
				position += event.getX() - lastX;
				invalidate();
			}
			lastX = event.getX();
			break;
		case MotionEvent.ACTION_UP:
			final VelocityTracker velocityTracker = this.velocityTracker;
            // Velocity in pixels per second, capped at the system's maximum fling velocity.
            velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
            // Any release, dragged or not, starts a settle toward the other state.
            animateSettle((int) VelocityTrackerCompat.getXVelocity(velocityTracker, pointerId));
            if (this.velocityTracker != null) {
                this.velocityTracker.recycle();
                this.velocityTracker = null;
            }
			dragging=false;
			break;
		}
		return true;
	}
	private boolean dragging;
	
	private RectF trackRect;

	public void setOnSwitchChanged(OnSwitchChangedListener listener) {
		this.listener = listener;
	}

	private int themeColor;
	private ValueAnimator settleAnimator;
	private Paint trackPaint;
	private RectF thumbRect;
	private int maxFlingVelocity;
	private OnSwitchChangedListener listener;
	private float maxTravel;
	private int thumbInset;
	private int trackOffColor = 0xFFD8D9DB;
	private Paint thumbPaint;
	private boolean checked=false;
	private int thumbColor=0xFFFFFFFF;
	/**
	 * Left offset of the thumb in pixels, kept between 0 and width minus height once drawing
	 * clamps it.
	 */
	private Float position=0f;
	private VelocityTracker velocityTracker;
	/**
	 * Sets the state and places the thumb at once, with no animation and no listener call.
	 */
	public void setToggle(boolean onle){
		checked = onle;
		if (checked) {
			position=Float.MAX_VALUE;
		}else {
			position=0f;
		}
		invalidate();
	}


	private void initialize(Context context) {
		// The theme color is read once here; it fills the track while the thumb is in the on half.
		themeColor=context.getResources().getColor(R.color.theme_color);
		maxFlingVelocity = ViewConfiguration.get(context)
                .getScaledMaximumFlingVelocity();

		thumbPaint=new Paint();
		trackPaint=new Paint();
		
		thumbPaint.setAntiAlias(true);
		thumbPaint.setColor(thumbColor);
		trackPaint.setAntiAlias(true);
		trackPaint.setColor(themeColor);
		trackRect=new RectF();
		thumbRect=new RectF();
		float density=context.getResources().getDisplayMetrics().density;//获取屏幕密度
		// One density-independent pixel, truncated to whole pixels, of space around the thumb.
		thumbInset=(int) (1f*density);
	}
	

	public Switch(Context context, AttributeSet attrs) {
		super(context, attrs);
        initialize(context);
	}

	public Switch(Context context) {
		super(context);
        initialize(context);
	}
	
	/**
	 * The new state is stored before the listener runs, so the listener sees it already applied.
	 */
	protected void dispatchCheckedChanged(boolean checked) {
		this.checked=checked;
        final OnSwitchChangedListener listener = this.listener;
        if (listener != null) {
            listener.onCheckedChanged(checked);
        }
    }

	public interface OnSwitchChangedListener {
		public void onCheckedChanged(boolean checked);
	}

	/**
	 * The velocity is not used; the thumb always animates to the opposite end from the current
	 * state, and the state flips when the animation ends. The width target is clamped to the right
	 * end on the next draw. A release while the thumb still settles is ignored.
	 */
	private void animateSettle(int velocity) {
		if (settleAnimator != null && settleAnimator.isRunning()) {
			return;
		}
		if (checked) {
			// The animation starts from the current offset, so a drag released midway continues
			// from where the finger left the thumb.
			settleAnimator =ValueAnimator.ofFloat(position, 0);
		}else {
			settleAnimator =ValueAnimator.ofFloat(position, getWidth());
		}
		settleAnimator.setDuration(100);
		settleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				position = (Float) animation.getAnimatedValue();
				invalidate();				
			}
		});
		settleAnimator.start();
		settleAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				// Flips whatever state is current when the animation ends.
				dispatchCheckedChanged(!checked);
			};
		});
	}
	
}
