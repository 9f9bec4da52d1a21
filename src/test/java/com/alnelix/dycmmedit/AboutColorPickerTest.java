/*
 * Starts the about screen and the colour picker by explicit component intents. The about test
 * checks that the name extra is shown and that two clicks hide and show a panel. The picker test
 * lays the picker view out at a fixed size, touches two points and scans the cmtools_log tag for
 * the colour each touch reported.
 */
package com.alnelix.dycmmedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnelix.dycmmedit.about.AboutActivity;
import com.alnelix.dycmmedit.colorpicker.ColorPickerActivity;
import com.alnelix.dycmmedit.view.ColorPickerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/**
 * The about and colour-picker screens, which nothing in the tree opens, started by their intents.
 */
public class AboutColorPickerTest extends DycmmeditTestBase {

    @Test
    public void theAboutScreenShowsTheGivenNameAndTogglesItsPanel() {
        // The component is set with the app package by setClassName, and aboutName carries the
        // text the screen shows.
        AboutActivity about = start(AboutActivity.class,
                new Intent().setClassName("com.tordezo.suzhou", AboutActivity.class.getName()).putExtra("aboutName", "稿件编撰 2.0"));
        assertEquals("稿件编撰 2.0", ((TextView) about.findViewById(R.id.tv_about_name)).getText().toString());
        // Clicking about_fl hides about_ll; iv_back then shows it again, so back here restores the
        // panel.
        about.findViewById(R.id.about_fl).performClick();
        assertEquals(View.GONE, about.findViewById(R.id.about_ll).getVisibility());
        about.findViewById(R.id.iv_back).performClick();
        assertEquals(View.VISIBLE, about.findViewById(R.id.about_ll).getVisibility());
    }

    @Test
    public void aTouchOnThePickerReportsTheColourUnderTheFinger() {
        ColorPickerActivity picker = start(ColorPickerActivity.class,
                new Intent().setClassName("com.tordezo.suzhou", ColorPickerActivity.class.getName()));
        ColorPickerView view = (ColorPickerView) ((LinearLayout) picker.findViewById(R.id.ll_root)).getChildAt(0);
        // Laid out by hand at 360 x 80 so that touch positions map to known points of the colour
        // bar.
        view.layout(0, 0, 360, 80);
        long now = SystemClock.uptimeMillis();
        // the left edge is red, a third of the way is green
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 40, 0));
        // x = 120 is a third of the 360-pixel width; both touches are at y = 40, the vertical
        // middle.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 120, 40, 0));
        boolean red = false, green = false;
        // Each report is logged as four values, read as alpha, red, green, blue; the test only
        // needs both the red and the green line to appear somewhere in the log.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("cmtools_log")) {
            red |= item.msg.equals("onColorBack: 255,255,0,0,");
            green |= item.msg.equals("onColorBack: 255,0,255,0,");
        }
        assertTrue(red && green);
    }
}
