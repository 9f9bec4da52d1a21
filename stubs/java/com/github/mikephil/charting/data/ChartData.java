// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting, not served here): a chart's data
// sets, with how their values are written: formatter, text size (dp) and colour.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.List;

public abstract class ChartData<T> {
    private final List<T> dataSets;
    private IValueFormatter valueFormatter;
    private float valueTextSize = 9f;
    private int valueTextColor = Color.BLACK;

    protected ChartData(List<T> dataSets) {
        this.dataSets = dataSets;
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public void setValueFormatter(IValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /** A value's text: the formatter's, else the value without needless decimals. */
    public String getFormattedValue(float value, Entry entry) {
        if (valueFormatter != null) {
            return valueFormatter.getFormattedValue(value, entry);
        }
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }
}
