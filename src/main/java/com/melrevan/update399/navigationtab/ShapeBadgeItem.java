package com.melrevan.update399.navigationtab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.melrevan.update399.util.DisplayUtils;

/**
 * A dot badge: the badge view draws it through draw(Canvas) at a fixed size.
 */
public class ShapeBadgeItem extends BadgeBase {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int shapeColorResource;

    public ShapeBadgeItem setShapeColorResource(int shapeColorResource) {
        this.shapeColorResource = shapeColorResource;
        return this;
    }

    void draw(Canvas canvas) {
        float radius = Math.min(canvas.getWidth(), canvas.getHeight()) / 2f;
        canvas.drawCircle(canvas.getWidth() / 2f, canvas.getHeight() / 2f, radius, paint);
    }

    @Override
    void bind(BottomNavigationItemView bottomNavigationItemView) {
        Context context = bottomNavigationItemView.getContext();
        paint.setColor(context.getColor(shapeColorResource));
        int size = DisplayUtils.dpToPx(context, 8F);
        bottomNavigationItemView.badgeView.setBackgroundDrawable(null);
        bottomNavigationItemView.badgeView.setBadgeItem(this);
        bottomNavigationItemView.badgeView.setFixedSize(size, size);
    }

    @Override
    BadgeBase builder() {
        return this;
    }
}
