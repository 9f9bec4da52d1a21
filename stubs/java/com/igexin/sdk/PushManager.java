/*
 * Stand-in for the Getui push SDK's PushManager (com.igexin.sdk, not served here; the push cloud it
 * talks to can't be had). Binding an alias names this device's push client for the app's server; with
 * no push cloud there is no client to bind, so the alias is only logged and the call reports success.
 */
package com.igexin.sdk;

import android.content.Context;
import android.util.Log;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Binds the alias (for example the user's id) to this client; sn names the request. */
    public boolean bindAlias(Context context, String alias, String sn) {
        Log.i("PushManager", "bindAlias " + alias + " (" + sn + "): no push cloud here");
        return true;
    }
}
