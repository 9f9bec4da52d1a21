package com.cydelix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.cydelix.net.utils.LogUtil;

/**
 * Receives the app-wide broadcasts the SDK reacts to, the phone's call state ("phoneState") and data
 * connection state ("dataStateChange") that TangSdkApp's phone listener sends, and keeps the last of
 * each.
 */
public class SdkBroadcastPreProcess extends BroadcastReceiver {
    private static final String TAG = "SdkBroadcastPreProcess";
    private Context context;
    private int callState;
    private int dataState;

    public void start() {
        context = TangSdkApp.getAppContext();
        IntentFilter filter = new IntentFilter();
        filter.addAction("phoneState");
        filter.addAction("dataStateChange");
        context.registerReceiver(this, filter);
    }

    public void stop() {
        if (context != null) {
            context.unregisterReceiver(this);
            context = null;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("phoneState".equals(intent.getAction())) {
            callState = intent.getIntExtra("phoneState", callState);
            LogUtil.i(TAG, "call state " + callState);
        } else if ("dataStateChange".equals(intent.getAction())) {
            dataState = intent.getIntExtra("dataState", dataState);
            LogUtil.i(TAG, "data state " + dataState);
        }
    }
}
