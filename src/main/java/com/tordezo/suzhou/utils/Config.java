package com.tordezo.suzhou.utils;

/**
 * Screen figures shared by the views.
 */
public class Config {
    /**
     * Height of the full-screen picture dialog, in pixels.
     */
    public static int WINDOW_HEIGHT = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
}
