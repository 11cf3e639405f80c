/*
 * Clips the image to an oval (shape 0) or a rounded rectangle (shape 1) and can stroke a circular
 * border around the oval. onDraw draws the image into an offscreen layer. It then draws a mask
 * bitmap over that layer with DST_IN, so only the pixels under the mask's opaque area remain. The
 * mask is cached and rebuilt when it is missing, recycled or a different size. The border is drawn
 * after the layer is restored, so the mask does not clip it.
 */
package com.melrevan.update399.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

import com.melrevan.update399.Styleables;

public class CircleImageView  extends AppCompatImageView {
    /**
     * DST_IN keeps the destination pixels only where the source is opaque, scaled by the source's
     * alpha.
     */
    private static final Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    private Paint maskPaint,borderPaint;

    private int shape;
    private int cornerRadius;
    private Bitmap maskBitmap;
    private int borderWidth,borderColor;

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }
    /**
     * The shape is inset by borderWidth on every side, leaving room for the border. Any shape
     * other than 0 or 1 leaves the mask fully transparent, so the whole image is cleared.
     */
    private Bitmap createMask(int width,int height){
        Bitmap mask = Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mask);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Only the alpha of this color matters under DST_IN.
        paint.setColor(0xffe0e0e0);
        RectF rect = new RectF(0+borderWidth,0+borderWidth, width-borderWidth, height-borderWidth);
        if(shape == 0){
            canvas.drawOval(rect, paint);
        }else if(shape==1){
            canvas.drawRoundRect(rect,cornerRadius,cornerRadius,paint);
        }
        return mask;
    }
    @Override
    protected void onDraw(Canvas canvas) {
        if(getDrawable()==null){
            return;
        }
        try{
            if(maskPaint==null){
                maskPaint = new Paint();
                maskPaint.setFilterBitmap(false);
                maskPaint.setXfermode(xfermode);
            }
            int w = getWidth();
            int h = getHeight();
            // The offscreen layer confines DST_IN to this view's own drawing, rather than to what
            // lies behind it.
            int sc = canvas.saveLayer(0, 0,w, h,null, Canvas.ALL_SAVE_FLAG);
            super.onDraw(canvas);
            //得到遮罩层
            if(maskBitmap==null || maskBitmap.isRecycled() || maskBitmap.getWidth()!=w || maskBitmap.getHeight()!=h){
                // The mask is rebuilt only when missing, recycled or a different size from the
                // view.
                maskBitmap = createMask(w,h);
            }
            canvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
            // Restoring composites the masked layer onto the canvas.
            canvas.restoreToCount(sc);
            drawBorder(canvas, w, h);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, Styleables.CircleImageView, defStyleAttr, 0);
        int n = a.getIndexCount();
        // Only attributes present in the set are visited, so missing ones keep their field
        // defaults of 0.
        for (int i = 0; i < n; i++)
        {
            int attr = a.getIndex(i);
            switch (attr)
            {
                case 0:
                    borderColor = a.getColor(attr, Color.WHITE);// 默认颜色为白色
                    break;
                case 1:
                    borderWidth = a.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 0f, getResources()
                                    .getDisplayMetrics()));// 默认为0
                    break;
                case 2:
                    cornerRadius = a.getDimensionPixelSize(attr, (int)TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 3f, getResources()
                                    .getDisplayMetrics()));// 默认为3dp，圆角
                    break;
                case 3:
                    shape = a.getInt(attr, 0);// 默认为0
                    break;
            }
        }
        a.recycle();
    }
    /**
     * 绘制边框
     */
    private void drawBorder(Canvas canvas, int width, int height)
    {
        // The border is drawn only for the oval shape.
        if (borderWidth != 0 && shape==0)
        {
            if (borderPaint == null)
            {
                borderPaint = new Paint();
                borderPaint.setStyle(Paint.Style.STROKE);
                borderPaint.setAntiAlias(true);
                borderPaint.setColor(borderColor);
                borderPaint.setStrokeWidth(borderWidth);
            }
            // The stroke is centered on the radius. With width 100 and border 4, the radius is 48
            // and the stroke spans 46 to 50, meeting the mask oval's edge. Only the width sets the
            // radius.
            canvas.drawCircle(width >> 1, height >> 1, (width - borderWidth) >> 1,
                    borderPaint);
        }

    }
}
