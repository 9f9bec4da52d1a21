// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting, not served here): a pie's slices:
// the gap between them (dp), and whether values sit outside the slices on a two-part line (its
// colour and part lengths as shares of the radius). Nothing is selected in the plain drawing, so
// the selection shift is unused.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {
    /** Without a position the values sit inside their slices. */
    public enum ValuePosition { OUTSIDE_SLICE }

    private float sliceSpace;
    private int valueLineColor = 0xff000000;
    private float valueLinePart1Offset = 75f;
    private float valueLinePart1Length = 0.3f;
    private float valueLinePart2Length = 0.4f;
    private ValuePosition yValuePosition;

    public PieDataSet(List<PieEntry> entries, String label) {
        super(entries, label);
    }

    public void setSliceSpace(float space) {
        sliceSpace = space;
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    public void setSelectionShift(float shift) {
    }

    public void setValueLineColor(int color) {
        valueLineColor = color;
    }

    public int getValueLineColor() {
        return valueLineColor;
    }

    /** Where the line starts, as a percentage of the radius. */
    public void setValueLinePart1OffsetPercentage(float percent) {
        valueLinePart1Offset = percent;
    }

    public float getValueLinePart1OffsetPercentage() {
        return valueLinePart1Offset;
    }

    public void setValueLinePart1Length(float length) {
        valueLinePart1Length = length;
    }

    public float getValueLinePart1Length() {
        return valueLinePart1Length;
    }

    public void setValueLinePart2Length(float length) {
        valueLinePart2Length = length;
    }

    public float getValueLinePart2Length() {
        return valueLinePart2Length;
    }

    public void setYValuePosition(ValuePosition position) {
        yValuePosition = position;
    }

    public ValuePosition getYValuePosition() {
        return yValuePosition;
    }
}
