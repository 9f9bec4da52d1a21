/*
 * Full-width dialog that shows one image in a zoomable PhotoView and closes when the image is
 * tapped. The constructor inflates the layout and sizes the window, then attaches the tap handler
 * and starts loading the image through GlideUtils with a placeholder drawable. The inflated view
 * becomes the dialog's content only later, in onCreate. initView must run before intiData, because
 * intiData uses the PhotoView that initView finds.
 */
package com.tordezo.suzhou.ui.discovery.Activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordezo.suzhou.R;
import com.tordezo.suzhou.utils.Config;
import com.tordezo.suzhou.utils.Glide.GlideUtils;
import com.github.chrisbanes.photoview.OnViewTapListener;
import com.github.chrisbanes.photoview.PhotoView;

public class MyViewPagerDialog extends Dialog {
    private View view;

    private PhotoView picture_display_image;
    private TextView page;

    public MyViewPagerDialog(@NonNull Context context, String imageUrl) {
        super(context, R.style.transparentBgDialog);
        initView(context);
        intiData(context, imageUrl);
    }

    private void initView(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_picturedisplay, null);

        picture_display_image = (PhotoView) view.findViewById(R.id.picture_display_image);
        page = (TextView) view.findViewById(R.id.page);

        //init dialog style and place
        Window dialogWindow = this.getWindow();
        // Window attributes are changed in the constructor, before the dialog is shown: offsets of
        // 0,0, full width, and a height taken from Config.WINDOW_HEIGHT rather than from the
        // layout.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = Config.WINDOW_HEIGHT;
        dialogWindow.setAttributes(lp);
    }

    private void intiData(Context context, String imageUrl) {
        picture_display_image.setOnViewTapListener(new OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                // A tap anywhere on the photo closes the dialog.
                MyViewPagerDialog.this.dismiss();
            }
        });

        // Makes the PhotoView fill its parent, replacing whatever size the layout file set.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        picture_display_image.setLayoutParams(lp);
        GlideUtils.setGlideImage(context, imageUrl, R.drawable.zhanweitu, this.picture_display_image);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the content from the view inflated in the constructor, which already has its tap
        // handler and image request in place.
        this.setContentView(view);
    }
}
