// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting, not served here): how a chart
// animation runs. The stand-in draws its charts at once, without animation.
package com.github.mikephil.charting.animation;

public class Easing {
    public enum EasingOption {
        EaseInOutQuad
    }
}
