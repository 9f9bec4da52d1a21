package com.cydelix.tangmeeting.share;

import android.content.Context;

/**
 * Shares meeting invitations from the app's context.
 */
public class ShareManger {
    private final Context context;

    public ShareManger(Context context) {
        this.context = context;
    }
}
