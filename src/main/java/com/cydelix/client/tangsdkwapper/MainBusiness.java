package com.cydelix.client.tangsdkwapper;

import android.content.Context;
import android.widget.ImageView;

import com.cydelix.net.utils.LogUtil;
import com.cydelix.tangmeeting.components.TouchImageView;
import com.cydelix.tangmeeting.state.ConferenceContext;
import com.tang.gnettangsdk.GNetTangSDKWrapper;

import java.io.File;

/**
 * The app's side of the native meeting SDK (com.tang.gnettangsdk): starts it with its log folder and
 * hands it the views it draws a shared desktop and its annotations into. The SDK here is a stand-in
 * with no meeting engine, so nothing is drawn into those views.
 */
public class MainBusiness {
    private static final String TAG = "MainBusiness";
    private static final MainBusiness INSTANCE = new MainBusiness();
    private TouchImageView desktopView;
    private ImageView annotationView;

    public static MainBusiness getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String logPath) {
        new File(logPath).mkdirs();
        ConferenceContext.getInstance().setLogPath(context, logPath);
        LogUtil.i(TAG, "sdk " + GNetTangSDKWrapper.getGNetTangService().getGNetTangVersion() + " logs to " + logPath);
    }

    /** The shared desktop is drawn into this view until stopDesktopView. */
    public void startDesktopView(TouchImageView view) {
        desktopView = view;
    }

    public void stopDesktopView() {
        if (desktopView != null) {
            desktopView.setImageDrawable(null);
        }
        desktopView = null;
        annotationView = null;
    }

    /** The annotations on the shared desktop are drawn into this view. */
    public void setAnnotationImageView(ImageView view) {
        annotationView = view;
    }

    public TouchImageView getDesktopView() {
        return desktopView;
    }
}
