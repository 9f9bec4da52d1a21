/*
 * Activity that loads the image URL passed as the "imgurl" extra into a PhotoView through
 * GlideUtils, showing a placeholder drawable while it loads.
 */
package com.tordezo.suzhou.ui.discovery.Activity;

import android.app.Activity;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tordezo.suzhou.R;
import com.tordezo.suzhou.utils.Glide.GlideUtils;
import com.github.chrisbanes.photoview.PhotoView;

public class PictureDisplayActivity extends Activity {
    @BindView(R.id.picture_display_image)
    PhotoView picture_display_image;
    int downX = 0;
    int moveX = 0;
    int upX = 0;
    int pictureIndex = 1;
    int imageKey = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picturedisplay);
        // Binding must come after setContentView, because ButterKnife finds the views in the
        // content that is already set.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // If the extra is absent, getStringExtra returns null, and that null is passed to
        // GlideUtils as is.
        GlideUtils.setGlideImage(this, getIntent().getStringExtra("imgurl"), R.drawable.zhanweitu, picture_display_image);
    }

}
