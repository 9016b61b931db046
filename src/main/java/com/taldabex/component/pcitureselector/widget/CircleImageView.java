/*
 * Draws an ImageView's content clipped to the largest circle centred in the view, then an optional
 * stroked ring on that circle's edge. The border width and colour are set in code through two
 * setters, which write into one shared stroke Paint and call invalidate. onDraw rebuilds the
 * circular clip path on each draw from the current size, so the circle follows any resize.
 */
package com.taldabex.component.pcitureselector.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Round image with an optional border (width in px, colour).
 */
public class CircleImageView extends ImageView {

    /**
     * This path is reused across draws and reset before each use, so onDraw allocates nothing.
     */
    private final Path clip = new Path();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The width is kept apart from the paint so that onDraw can skip the ring when the width is
     * zero or negative, and can inset the ring's radius by half of it.
     */
    private int borderWidth;

    public CircleImageView(Context context) {
        super(context);
        init();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        borderPaint.setStrokeWidth(borderWidth);
        invalidate();
    }

    public void setBorderColor(int borderColor) {
        borderPaint.setColor(borderColor);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius is half the shorter side. A 200×120 view gives centre (100,60) and radius 60,
        // so a wide image is cropped on the left and right.
        float radius = Math.min(cx, cy);
        clip.reset();
        clip.addCircle(cx, cy, radius, Path.Direction.CW);
        // save and restore confine the clip to the image drawing; the border is drawn after
        // restore on the unclipped canvas.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
        if (borderWidth > 0) {
            // A stroke is centred on its path, so insetting by half the width keeps the ring
            // inside the circle. With radius 60 and width 4 the ring is drawn at 58 and covers 56
            // to 60.
            canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
        }
    }
}
