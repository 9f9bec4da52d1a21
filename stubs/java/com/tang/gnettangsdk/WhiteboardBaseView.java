/*
 * Stand-in for the Tang meeting SDK's whiteboard view (com.tang.gnettangsdk, a vendor's native SDK
 * that can't be had here): the view the native engine draws shared annotations into. Here it is a
 * plain, empty view.
 */
package com.tang.gnettangsdk;

import android.content.Context;
import android.view.View;

public class WhiteboardBaseView extends View {

    public WhiteboardBaseView(Context context) {
        super(context);
    }
}
