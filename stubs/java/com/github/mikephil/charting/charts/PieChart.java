/*
 * Stand-in for MPAndroidChart 3.x's PieChart (com.github.mikephil.charting, not served here): draws
 * one slice per entry, sized by its share of the total, in the data set's colours, from the rotation
 * angle clockwise, with the slice gap, a hole, the entry labels when asked, and the values (as
 * percentages when asked) in the slices or outside them on a two-part line. There is no centre
 * text set and the see-through circle lies under the hole, so neither is drawn. See Chart.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

public class PieChart extends Chart<PieData> {
    private boolean usePercentValues;
    private boolean drawEntryLabels = true;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private float holeRadius = 50f;
    private float rotationAngle = 270f;
    private int entryLabelColor = Color.WHITE;
    private float entryLabelTextSize = 13f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setDrawSliceText(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    /** The hole's radius in percent of the pie's. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleColor(int color) {
    }

    public void setTransparentCircleAlpha(int alpha) {
    }

    public void setDrawCenterText(boolean enabled) {
    }

    /** Where the first slice starts, in degrees clockwise from three o'clock. */
    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    /**
     * Finger rotation and tap highlighting never happen here, whereas MPAndroidChart enables both
     * by default.
     */
    public void setRotationEnabled(boolean enabled) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    /** Size in dp. */
    public void setEntryLabelTextSize(float size) {
        entryLabelTextSize = size;
    }

    @Override
    protected List<String> getLegendLabels() {
        List<String> labels = new ArrayList<>();
        for (PieEntry entry : data.getDataSets().get(0).getEntries()) {
            labels.add(entry.getLabel());
        }
        return labels;
    }

    @Override
    protected int getLegendColor(int index) {
        return data.getDataSets().get(0).getColor(index);
    }

    @Override
    protected void drawData(Canvas canvas, RectF area) {
        PieDataSet set = data.getDataSets().get(0);
        List<PieEntry> entries = set.getEntries();
        boolean outside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        float total = 0;
        for (PieEntry entry : entries) {
            total += entry.getValue();
        }
        float radius = Math.min(area.width(), area.height()) / 2
                * (outside ? 1 / (1 + set.getValueLinePart1Length() + 0.1f) : 1);
        float cx = area.centerX();
        float cy = area.centerY();
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float gapDegrees = radius > 0 ? (float) Math.toDegrees(set.getSliceSpace() * density / radius) : 0;
        float inner = drawHole ? radius * holeRadius / 100 : 0;

        paint.setStyle(Paint.Style.FILL);
        float start = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = total > 0 ? 360 * entries.get(i).getValue() / total : 0;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, start + gapDegrees / 2, Math.max(sweep - gapDegrees, 0), true, paint);
            start += sweep;
        }
        if (drawHole) {
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, inner, paint);
        }

        start = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            PieEntry entry = entries.get(i);
            float sweep = total > 0 ? 360 * entry.getValue() / total : 0;
            double middle = Math.toRadians(start + sweep / 2);
            float cos = (float) Math.cos(middle);
            float sin = (float) Math.sin(middle);
            float ring = (radius + inner) / 2;
            if (drawEntryLabels && entry.getLabel() != null) {
                paint.setColor(entryLabelColor);
                paint.setTextSize(entryLabelTextSize * density);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(entry.getLabel(), cx + cos * ring, cy + sin * ring, paint);
            }
            if (set.isDrawValuesEnabled()) {
                float value = usePercentValues && total > 0 ? entry.getValue() / total * 100 : entry.getValue();
                String text = data.getFormattedValue(value, entry);
                paint.setTextSize(data.getValueTextSize() * density);
                if (outside) {
                    float from = radius * set.getValueLinePart1OffsetPercentage() / 100;
                    float to = radius * (1 + set.getValueLinePart1Length());
                    float endX = cx + cos * to + (cos >= 0 ? 1 : -1) * radius * set.getValueLinePart2Length() / 2;
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(density);
                    paint.setColor(set.getValueLineColor());
                    canvas.drawLine(cx + cos * from, cy + sin * from, cx + cos * to, cy + sin * to, paint);
                    canvas.drawLine(cx + cos * to, cy + sin * to, endX, cy + sin * to, paint);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(data.getValueTextColor());
                    paint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                    canvas.drawText(text, endX, cy + sin * to - (paint.ascent() + paint.descent()) / 2, paint);
                } else {
                    paint.setColor(data.getValueTextColor());
                    paint.setTextAlign(Paint.Align.CENTER);
                    // Inside a slice the value sits one line below the entry label here;
                    // MPAndroidChart draws the value on top and the label one line under it.
                    canvas.drawText(text, cx + cos * ring, cy + sin * ring + paint.getFontSpacing(), paint);
                }
            }
            start += sweep;
        }
    }
}
