/*
 * Draws a horizontal band of hues and, on each down, move and up touch, reports the fully
 * saturated, full-brightness colour under the finger to a listener as four channel values. The
 * view fills its parent's width and is 80dp high.
 */
package com.alnelix.dycmmedit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * A band of all hues; touching it reports the colour under the finger.
 */
public class ColorPickerView extends View {
    /**
     * Red appears at both ends so the band wraps around the hue circle, which matches colorAt
     * mapping both 0 and 360 degrees to red.
     */
    private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};
    private final Paint paint = new Paint();
    private OnColorBackListener listener;

    public ColorPickerView(Context context) {
        super(context);
        // 80dp becomes pixels through the screen density; for example, density 2 gives 160px.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (80 * context.getResources().getDisplayMetrics().density)));
    }

    public void setOnColorBackListener(OnColorBackListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The shader is rebuilt on each draw so the gradient follows the current width.
        paint.setShader(new LinearGradient(0, 0, getWidth(), 0, HUES, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }

    /**
     * The colour at x: its hue goes round the circle from left to right.
     */
    private int colorAt(float x) {
        // x is clamped to a fraction from 0 to 1, and a zero width gives 0 instead of a division
        // by zero; for example, width 400 and x 100 give 0.25, which is hue 90, and the right edge
        // gives 360, which % 360 turns back to 0.
        float fraction = getWidth() == 0 ? 0 : Math.max(0, Math.min(1, x / getWidth()));
        return Color.HSVToColor(new float[]{fraction * 360f % 360f, 1f, 1f});
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE
                || event.getAction() == MotionEvent.ACTION_DOWN) {
            int color = colorAt(event.getX());
            if (listener != null) {
                // HSVToColor returns an opaque colour, so a is 255.
                listener.onColorBack(Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color));
            }
        }
        // Returning true keeps the move and up events coming after the down.
        return true;
    }

    public interface OnColorBackListener {
        void onColorBack(int a, int r, int g, int b);
    }
}
