/*
 * Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting, not served here): what both charts
 * share. A chart holds its data and draws it with plain Canvas calls each time it is drawn: the
 * no-data text while it has none, else the data, the legend and the description. It takes no touch
 * and draws at once, so touch, drag, highlight and animation settings are taken and left unused.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;

import java.util.List;

public abstract class Chart<T extends ChartData<?>> extends View {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float density;
    protected T data;
    private Description description = new Description();
    private final Legend legend = new Legend();
    private String noDataText = "No chart data available.";
    private int noDataTextColor = Color.BLACK;
    private final RectF extraOffsets = new RectF();

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public T getData() {
        return data;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        noDataTextColor = color;
    }

    /** Room (dp) left free around the drawing. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets.set(left, top, right, bottom);
    }

    /**
     * Touch, drag friction and animation calls do nothing here, unlike MPAndroidChart, where they
     * turn gestures on or off and animate the chart over the given durations; this chart always
     * appears at once and never reacts to touch.
     */
    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragDecelerationFrictionCoef(float coef) {
    }

    public void animateXY(int durationX, int durationY) {
    }

    public void animateY(int durationY, Easing.EasingOption easing) {
    }

    /** Nothing is highlighted in the plain drawing; the app only clears highlights (null). */
    public void highlightValues(Object[] highlights) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(null);
        if (data == null || data.getDataSets().isEmpty()) {
            paint.setColor(noDataTextColor);
            paint.setTextSize(12 * density);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        RectF area = new RectF(getPaddingLeft() + extraOffsets.left * density, getPaddingTop() + extraOffsets.top * density,
                getWidth() - getPaddingRight() - extraOffsets.right * density,
                getHeight() - getPaddingBottom() - extraOffsets.bottom * density);
        // The legend is one row at the top right here, whereas MPAndroidChart lays it out at the
        // bottom left by default.
        if (legend.isEnabled()) {
            area.top += drawLegend(canvas, area);
        }
        if (description.isEnabled() && description.getText() != null && !description.getText().isEmpty()) {
            paint.setColor(description.getTextColor());
            paint.setTextSize(description.getTextSize() * density);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), area.right, area.bottom - paint.descent(), paint);
            area.bottom -= paint.getFontSpacing();
        }
        drawData(canvas, area);
    }

    /** Draws one row of swatches and labels at the top right; returns the height it took. */
    private float drawLegend(Canvas canvas, RectF area) {
        List<String> labels = getLegendLabels();
        float form = legend.getFormSize() * density;
        float gap = 4 * density;
        paint.setTextSize(legend.getTextSize() * density);
        paint.setTextAlign(Paint.Align.LEFT);
        float x = area.right;
        float baseline = area.top - paint.ascent();
        for (int i = labels.size() - 1; i >= 0; i--) {
            String label = labels.get(i) == null ? "" : labels.get(i);
            x -= paint.measureText(label);
            paint.setColor(legend.getTextColor());
            canvas.drawText(label, x, baseline, paint);
            x -= gap + form;
            paint.setColor(getLegendColor(i));
            float top = baseline + (paint.ascent() + paint.descent()) / 2 - form / 2;
            if (legend.getForm() == Legend.LegendForm.CIRCLE) {
                canvas.drawCircle(x + form / 2, top + form / 2, form / 2, paint);
            } else {
                canvas.drawRect(x, top, x + form, top + form, paint);
            }
            x -= 2 * gap;
        }
        return labels.isEmpty() ? 0 : Math.max(paint.getFontSpacing(), form) + gap;
    }

    protected abstract List<String> getLegendLabels();

    protected abstract int getLegendColor(int index);

    protected abstract void drawData(Canvas canvas, RectF area);
}
