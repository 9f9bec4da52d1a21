// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting, not served here): a y axis. A line
// chart draws its left axis; the right one, which the app turns off, is not drawn.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
