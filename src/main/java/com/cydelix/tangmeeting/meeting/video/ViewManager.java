package com.cydelix.tangmeeting.meeting.video;

import android.content.Context;
import android.support.percent.PercentRelativeLayout;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;

import com.cydelix.tangmeeting.R;
import com.cydelix.tangmeeting.meeting.desktop.DesktopView;
import com.tang.gnettangsdk.WhiteboardBaseView;

/**
 * Lays out the views of the meeting's media area. It puts the shared-desktop container
 * (gnet_layout_desktop) into the media container and drives its DesktopView: a double tap switches
 * the desktop between the normal and the maximum view, a tap on the annotations shows or hides the
 * meeting's bars.
 */
public class ViewManager {
    private final DesktopView desktopView;
    private final float whRatio;
    private boolean barsVisible = true;

    public ViewManager(Context context, PercentRelativeLayout mediaContainer) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // the short side over the long side of the screen
        whRatio = (float) Math.min(metrics.widthPixels, metrics.heightPixels) / Math.max(metrics.widthPixels, metrics.heightPixels);
        LayoutInflater.from(context).inflate(R.layout.gnet_layout_desktop, mediaContainer, true);
        desktopView = new DesktopView(context, this, mediaContainer, new WhiteboardBaseView(context));
    }

    public DesktopView getDesktopView() {
        return desktopView;
    }

    public void onDesktopViewDoubleClicked() {
        desktopView.showDesktopView(desktopView.isShowingMax() ? DesktopView.SHOWING_TYPE_NORMAL : DesktopView.SHOWING_TYPE_MAX);
    }

    public void onAnnotationViewClicked() {
        barsVisible = !barsVisible;
        desktopView.onBarVisisbleChanged(barsVisible);
    }

    public float getWhRatio() {
        return whRatio;
    }
}
