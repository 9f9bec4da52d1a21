/*
 * Draws a grey full circle and a blue arc over it starting from the top, sized to the view and
 * redrawn after each setter call.
 */
package com.alnelix.sourcedata.utils.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise with the progress of a download (progress of maxProgress).
 */
public class CircleProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int maxProgress = 100;
    private int progress;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is a tenth of the width but never under 2 px, so a 60 px view draws 6 px
        // rings.
        float stroke = Math.max(2, getWidth() / 10f);
        paint.setStrokeWidth(stroke);
        // Inset by half the stroke so the ring's outer edge stays inside the view instead of being
        // clipped.
        oval.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(0xFF1E6FD9);
        // -90 starts at twelve o'clock, and the sweep is progress as a share of 360 (25 of 100
        // gives 90); a maxProgress of 0 draws nothing instead of dividing by zero.
        canvas.drawArc(oval, -90, maxProgress > 0 ? 360f * progress / maxProgress : 0, false, paint);
    }
}
