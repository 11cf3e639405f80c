package com.melrevan.update399.view.VRefresh;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The pull header's drop: at progress 0 a round drop at the top; as progress rises to 1 its tail
 * stretches down and thins.
 */
public class WaterDropView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float progress;

    public WaterDropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF9E9E9E);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    /** Springs the stretched drop back to round. */
    public Animator createAnimator() {
        ValueAnimator animator = ValueAnimator.ofFloat(progress, 0F).setDuration(180);
        animator.addUpdateListener(animation -> setProgress((Float) animation.getAnimatedValue()));
        return animator;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float maxRadius = getWidth() / 2F - 1;
        float topRadius = maxRadius * (1 - 0.25F * progress);
        float bottomRadius = maxRadius * (1 - 0.75F * progress);
        float cx = getWidth() / 2F;
        float topY = maxRadius + 1;
        float bottomY = topY + progress * (getHeight() - 2 * maxRadius - 2);
        canvas.drawCircle(cx, topY, topRadius, paint);
        canvas.drawCircle(cx, bottomY, bottomRadius, paint);
        float midY = (topY + bottomY) / 2;
        path.reset();
        path.moveTo(cx - topRadius, topY);
        path.quadTo(cx - bottomRadius, midY, cx - bottomRadius, bottomY);
        path.lineTo(cx + bottomRadius, bottomY);
        path.quadTo(cx + bottomRadius, midY, cx + topRadius, topY);
        path.close();
        canvas.drawPath(path, paint);
    }
}
