/*
 * Shows one image full screen, loaded by Picasso from the "path" extra, which ResourceActivity
 * builds as the storage address plus the file path and name. Tapping the image closes the screen.
 * Nothing else is returned to the caller.
 */
package com.alnelix.common.ui.resource.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.alnelix.R;
import com.alnelix.bizbase.base.BaseActivity;
import com.squareup.picasso.Picasso;

public class ShowImageActivity extends BaseActivity {
    @Override
    protected int setLayoutId() {
        return R.layout.g_activity_showimage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView iv = (ImageView) findViewById(R.id.iv_show);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The image is loaded only when an intent is present; otherwise the view stays as the
        // layout defines it.
        if(getIntent() != null){
            String path = getIntent().getStringExtra("path");
            Picasso.with(this)
                    .load(path)
                    .into(iv);
        }
    }
}
