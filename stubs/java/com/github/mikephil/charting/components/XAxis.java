// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting, not served here): the x axis, drawn
// at the bottom of a line chart. Its labels are drawn level.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { BOTTOM }

    public void setPosition(XAxisPosition position) {
    }

    public void setLabelRotationAngle(float angle) {
    }
}
