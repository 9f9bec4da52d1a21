/*
 * Draws a progress ring: a light grey full circle, then a blue arc whose sweep is the whole
 * percentage of progress over maxProgress, with getText() centred inside. Each setter stores its
 * value and calls invalidate, so onDraw runs again with the new state. getText returns either the
 * stored word or that percentage, depending on the flag given to setText.
 */
package com.alnelix.fast.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A transfer's progress: a ring filled to progress/maxProgress, with a word (or the percentage)
 * in the middle.
 */
public class CircleProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int maxProgress = 100;
    private int progress;
    private String text = "";
    private boolean showPercent;

    public CircleProgressView(Context context) {
        super(context);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * The word shown; with showPercent the percentage is shown instead.
     */
    public void setText(String text, boolean showPercent) {
        this.text = text == null ? "" : text;
        this.showPercent = showPercent;
        invalidate();
    }

    public String getText() {
        return showPercent ? percent() + "%" : text;
    }

    public int getProgress() {
        return progress;
    }

    private int percent() {
        // Multiplying in long before dividing keeps large progress values from overflowing int,
        // and a non-positive maximum gives 0. Example: progress 37 of 200 gives 3700 / 200 = 18.
        return maxProgress <= 0 ? 0 : (int) (100L * progress / maxProgress);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke width grows with height, so a view 120 px high gets an 11 px stroke. The oval
        // is inset by the full stroke so the ring stays inside the view's bounds.
        float stroke = getHeight() / 12f + 1;
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.rgb(0x2D, 0x8C, 0xF0));
        // The arc starts at -90 degrees, which is 12 o'clock, and runs clockwise; 18 percent
        // sweeps 64.8 degrees.
        canvas.drawArc(oval, -90, 360f * percent() / 100, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(getHeight() / 5f + 1);
        paint.setTextAlign(Paint.Align.CENTER);
        // Adding a third of the text size to the centre y lowers the baseline, so the glyphs sit
        // roughly centred vertically.
        canvas.drawText(getText(), getWidth() / 2f, getHeight() / 2f + paint.getTextSize() / 3, paint);
    }
}
