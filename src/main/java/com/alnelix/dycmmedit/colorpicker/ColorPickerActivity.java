/*
 * Shows a ColorPickerView built in code inside the layout's root LinearLayout and logs each color
 * the view reports back as separate alpha, red, green and blue values.
 */
package com.alnelix.dycmmedit.colorpicker;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.LinearLayout;

import com.alnelix.dycmmedit.R;
import com.alnelix.dycmmedit.view.ColorPickerView;

public class ColorPickerActivity extends AppCompatActivity {
    private LinearLayout ll_root;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dycmmedit_activity_color_picker);
        ll_root = (LinearLayout) findViewById(R.id.ll_root);


        // The picker is created in code, not inflated from XML, so the layout only has to supply
        // ll_root to hold it.
        ColorPickerView view = new ColorPickerView(this);
        ll_root.addView(view);
        view.setOnColorBackListener(new ColorPickerView.OnColorBackListener() {
            @Override
            public void onColorBack(int a, int r, int g, int b) {
                // Each callback logs the four components in the order a, r, g, b.
                Log.i("cmtools_log", "onColorBack: " + a + "," + r + "," + g + "," + b + ",");
            }
        });
    }
}
