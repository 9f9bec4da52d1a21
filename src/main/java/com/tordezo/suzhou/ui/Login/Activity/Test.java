/*
 * Adds a full-width bar, 60 pixels tall, to the LinearLayout with id head_l after
 * RichEditorActivity's onCreate has run.
 */
package com.tordezo.suzhou.ui.Login.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.tordezo.suzhou.R;
import com.eltalor.richeditor.RichEditorActivity;

public class Test extends RichEditorActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If no view has id head_l, findViewById returns null and addView below throws.
        LinearLayout head_l=(LinearLayout) findViewById(R.id.head_l);
        View view=new View(Test.this);
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,60);
        view.setLayoutParams(layoutParams);
        view.setBackgroundColor(0xFF0000FF);
        head_l.addView(view);
    }
}
