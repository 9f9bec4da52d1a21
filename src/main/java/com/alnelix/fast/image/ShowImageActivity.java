/*
 * Shows a local image file, whose path comes from the "path" Intent extra, in a single ImageView
 * and closes when the image is tapped.
 */
package com.alnelix.fast.image;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.alnelix.fast.R;
import com.alnelix.fast.base.BaseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ShowImageActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.fast_activity_show_image;
    }

    @Override
    protected void init() {
        String path = getIntent().getStringExtra("path");
        Log.d("ShowImageActivity__", "path ; " + path);
        ImageView imageView = (ImageView) findViewById(R.id.iv_show);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ImageLoader.getInstance().displayImage("file://" + path, imageView);
    }
}
