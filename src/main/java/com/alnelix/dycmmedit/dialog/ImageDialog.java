/*
 * Builds a dialog whose only content is an ImageView, which the shared Universal Image Loader
 * instance fills asynchronously, plus a single close button. The picture keeps loading after
 * build() returns.
 */
package com.alnelix.dycmmedit.dialog;

import android.app.Activity;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Shows one picture by its address.
 */
public class ImageDialog {
    private final Activity activity;
    private final String url;

    public ImageDialog(Activity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    public MaterialDialog build() {
        ImageView imageView = new ImageView(activity);
        // Lets the view resize to keep the picture's aspect ratio when it is fitted to the
        // dialog's width.
        imageView.setAdjustViewBounds(true);
        ImageLoader.getInstance().displayImage(url, imageView);
        return new MaterialDialog.Builder(activity)
                .customView(imageView, false)
                .positiveText("关闭")
                .build();
    }
}
