/*
 * Builds the vertical slides that show and hide popups.
 */
package com.alnelix.sourcedata.utils;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * The slide of the drop-down popups: in from fromYDelta pixels above, out to toYDelta.
 */
public class AnimationUtil {
    private static final long DURATION = 200;

    public static Animation createInAnimation(Context context, int fromYDelta) {
        // Starts fromYDelta pixels off the view's resting place and ends there, so -300 begins 300
        // px above and slides down.
        Animation animation = new TranslateAnimation(0, 0, fromYDelta, 0);
        animation.setDuration(DURATION);
        return animation;
    }

    public static Animation createOutAnimation(Context context, int toYDelta) {
        Animation animation = new TranslateAnimation(0, 0, 0, toYDelta);
        animation.setDuration(DURATION);
        // setFillAfter keeps the view at toYDelta once the slide ends, instead of snapping back.
        animation.setFillAfter(true);
        return animation;
    }
}
