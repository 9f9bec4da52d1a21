// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting, not served here): the text a chart
// writes at its bottom right.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String text = "Description Label";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
