/*
 * Stand-in for MPAndroidChart 3.x's LineChart (com.github.mikephil.charting, not served here): draws
 * its lines (straight or horizontal-bezier, with point circles and value texts) over the left y
 * axis (range from the axis when set, else from the data; grid lines, plain or dashed; labels) and
 * the x axis at the bottom (labels through its formatter), with a border when asked. See Chart.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineChart extends Chart<LineData> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    /**
     * The right axis is only held to be configured and is never drawn here, unlike MPAndroidChart,
     * which draws a right y axis unless it is disabled.
     */
    private final YAxis axisRight = new YAxis();
    private boolean drawBorders;
    private int borderColor = 0xff000000;
    private float borderWidth = 1f;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setBorderColor(int color) {
        borderColor = color;
    }

    /** Width in dp. */
    public void setBorderWidth(float width) {
        borderWidth = width;
    }

    /**
     * Drag, scale and double-tap zoom are ignored here; MPAndroidChart enables all three by
     * default.
     */
    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    @Override
    protected List<String> getLegendLabels() {
        List<String> labels = new ArrayList<>();
        for (ILineDataSet set : data.getDataSets()) {
            labels.add(((LineDataSet) set).getLabel());
        }
        return labels;
    }

    @Override
    protected int getLegendColor(int index) {
        return ((LineDataSet) data.getDataSets().get(index)).getColor(0);
    }

    @Override
    protected void drawData(Canvas canvas, RectF area) {
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (ILineDataSet set : data.getDataSets()) {
            for (Entry e : ((LineDataSet) set).getEntries()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (xMin > xMax) {
            xMin = 0;
            xMax = 1;
            yMin = 0;
            yMax = 1;
        }
        // The y range is the data's own minimum and maximum unless the axis sets bounds;
        // MPAndroidChart also adds space above and below by default and picks rounded label steps,
        // so labels here fall at even splits of the raw range.
        yMin = axisLeft.getAxisMinimum(yMin);
        yMax = axisLeft.getAxisMaximum(yMax);
        if (yMax <= yMin) {
            yMax = yMin + 1;
        }
        if (xMax <= xMin) {
            xMax = xMin + 1;
        }

        // Room for the axis labels: left of the plot for the y axis, below it for the x axis.
        float gap = 4 * density;
        RectF plot = new RectF(area);
        paint.setTextSize(axisLeft.getTextSize() * density);
        if (axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled()) {
            plot.left += Math.max(paint.measureText(axisLeft.getFormattedLabel(yMax)),
                    paint.measureText(axisLeft.getFormattedLabel(yMin))) + gap;
        }
        paint.setTextSize(xAxis.getTextSize() * density);
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            plot.bottom -= paint.getFontSpacing() + gap;
            plot.right -= paint.measureText(xAxis.getFormattedLabel(xMax)) / 2;
        }
        plot.top += paint.getFontSpacing();

        if (axisLeft.isEnabled()) {
            drawYAxis(canvas, plot, yMin, yMax, gap);
        }
        if (xAxis.isEnabled()) {
            // The x axis is always drawn below the plot here; MPAndroidChart puts it at the top
            // unless its position is set.
            drawXAxis(canvas, plot, xMin, xMax, gap);
        }
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setPathEffect(null);
            paint.setStrokeWidth(borderWidth * density);
            paint.setColor(borderColor);
            canvas.drawRect(plot, paint);
        }
        for (ILineDataSet set : data.getDataSets()) {
            drawLine(canvas, (LineDataSet) set, plot, xMin, xMax, yMin, yMax);
        }
    }

    private void drawYAxis(Canvas canvas, RectF plot, float yMin, float yMax, float gap) {
        int count = axisLeft.getLabelCount();
        paint.setTextSize(axisLeft.getTextSize() * density);
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setStrokeWidth(density);
        for (int i = 0; i < count; i++) {
            float value = yMin + (yMax - yMin) * i / (count - 1);
            float y = plot.bottom - plot.height() * i / (count - 1);
            if (axisLeft.isDrawGridLinesEnabled()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setPathEffect(axisLeft.getGridDashPathEffect());
                paint.setColor(0xffcccccc);
                Path line = new Path();
                line.moveTo(plot.left, y);
                line.lineTo(plot.right, y);
                canvas.drawPath(line, paint);
            }
            if (axisLeft.isDrawLabelsEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setPathEffect(null);
                paint.setColor(axisLeft.getTextColor());
                canvas.drawText(axisLeft.getFormattedLabel(value), plot.left - gap,
                        y - (paint.ascent() + paint.descent()) / 2, paint);
            }
        }
        if (axisLeft.isDrawAxisLineEnabled()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setPathEffect(null);
            paint.setColor(0xff888888);
            canvas.drawLine(plot.left, plot.top, plot.left, plot.bottom, paint);
        }
    }

    private void drawXAxis(Canvas canvas, RectF plot, float xMin, float xMax, float gap) {
        int count = xAxis.getLabelCount();
        paint.setTextSize(xAxis.getTextSize() * density);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeWidth(density);
        paint.setPathEffect(xAxis.getGridDashPathEffect());
        for (int i = 0; i < count; i++) {
            float value = xMin + (xMax - xMin) * i / (count - 1);
            float x = plot.left + plot.width() * i / (count - 1);
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(0xffcccccc);
                canvas.drawLine(x, plot.top, x, plot.bottom, paint);
            }
            if (xAxis.isDrawLabelsEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(xAxis.getTextColor());
                canvas.drawText(xAxis.getFormattedLabel(value), x, plot.bottom + gap - paint.ascent(), paint);
            }
        }
        paint.setPathEffect(null);
        if (xAxis.isDrawAxisLineEnabled()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(0xff888888);
            canvas.drawLine(plot.left, plot.bottom, plot.right, plot.bottom, paint);
        }
    }

    private void drawLine(Canvas canvas, LineDataSet set, RectF plot, float xMin, float xMax, float yMin, float yMax) {
        List<Entry> entries = set.getEntries();
        Path path = new Path();
        float[] xs = new float[entries.size()];
        float[] ys = new float[entries.size()];
        for (int i = 0; i < entries.size(); i++) {
            xs[i] = plot.left + plot.width() * (entries.get(i).getX() - xMin) / (xMax - xMin);
            ys[i] = plot.bottom - plot.height() * (entries.get(i).getY() - yMin) / (yMax - yMin);
            if (i == 0) {
                path.moveTo(xs[i], ys[i]);
            } else if (set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                float middle = (xs[i - 1] + xs[i]) / 2;
                path.cubicTo(middle, ys[i - 1], middle, ys[i], xs[i], ys[i]);
            } else {
                path.lineTo(xs[i], ys[i]);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(null);
        paint.setStrokeWidth(set.getLineWidth() * density);
        paint.setColor(set.getColor(0));
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(data.getValueTextSize() * density);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < xs.length; i++) {
            if (set.isDrawCirclesEnabled()) {
                paint.setColor(set.getColor(i));
                canvas.drawCircle(xs[i], ys[i], 3 * density, paint);
            }
            if (set.isDrawValuesEnabled()) {
                paint.setColor(data.getValueTextColor());
                canvas.drawText(data.getFormattedValue(entries.get(i).getY(), entries.get(i)), xs[i],
                        ys[i] - 5 * density, paint);
            }
        }
    }
}
