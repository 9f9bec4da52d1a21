/*
 * Reacts to a broadcast by asking ConnectivityManager for the mobile and Wi-Fi network info, then
 * posts a NetConnectionEvent on the default EventBus telling subscribers whether a network is
 * connected.
 */
package com.tordezo.suzhou.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tordezo.suzhou.utils.L;

import org.greenrobot.eventbus.EventBus;

public class ConnectionChangeReceiver extends BroadcastReceiver {
    private boolean networkFlag;
    private final String TAG = ConnectionChangeReceiver.class.getSimpleName();
    String packnameString = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        packnameString = context.getPackageName();

        ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobNetInfo = mConnectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetInfo = mConnectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetConnectionEvent event = new NetConnectionEvent();
        // Wi-Fi and mobile are checked independently, so if both are connected both branches run
        // and the event still ends up true.
        if (wifiNetInfo != null && wifiNetInfo.isConnected()) {
            L.d(TAG, "connect Wi-Fi");
            networkFlag = true;
            event.setIsConnection(true);
        }

        if (mobNetInfo != null && mobNetInfo.isConnected()) {
            L.d(TAG, "connect 2G/3G/4G");
            networkFlag = true;
            event.setIsConnection(true);
        }

        if (!networkFlag) {
            L.d(TAG, "unconnect network");
            networkFlag = false;
            event.setIsConnection(false);
        }
        // The event is posted on every broadcast, even when the state has not changed, so
        // subscribers may see the same value several times in a row.
        EventBus.getDefault().post(event);
    }

}
