/*
 * Checks that the manifest's connectivity receiver turns each system connectivity broadcast into a
 * NetConnectionEvent on the default EventBus, with whether any network is up. The test subscribes
 * itself to the bus, sets the shadowed connectivity state for the Wi-Fi and mobile types, sends
 * the broadcast and collects the events in order.
 */
package com.tordezo.suzhou.broadcastReceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tordezo.suzhou.stub.TestBase;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The system's connectivity broadcast reaches the manifest's receiver, which posts the state on the bus. */
public class NetworkChangeTest extends TestBase {

    /**
     * Events in the order they were posted, one per broadcast.
     */
    private final List<NetConnectionEvent> seen = new ArrayList<>();

    @Subscribe
    public void on(NetConnectionEvent event) {
        seen.add(event);
    }

    /**
     * Sets the shadowed network info for one network type, either connected or disconnected, which
     * the receiver reads when the next broadcast arrives.
     */
    private void network(int type, boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadowOf(cm).setNetworkInfo(type, info);
    }

    private void broadcast() {
        Application app = RuntimeEnvironment.getApplication();
        // Limited to this app's package so only its manifest receivers get the broadcast.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).setPackage(app.getPackageName()));
        idle();
    }

    @Test
    public void eachConnectivityChangeIsPostedWithWhetherANetworkIsUp() {
        EventBus.getDefault().register(this);
        try {
            // Mobile up: connected. Wi-Fi up with mobile down: connected. Both down: not
            // connected.
            network(ConnectivityManager.TYPE_WIFI, false);
            network(ConnectivityManager.TYPE_MOBILE, true);
            broadcast();
            network(ConnectivityManager.TYPE_MOBILE, false);
            network(ConnectivityManager.TYPE_WIFI, true);
            broadcast();
            network(ConnectivityManager.TYPE_WIFI, false);
            broadcast();
        } finally {
            // Unregistered in finally so the shared default bus does not keep this test object
            // after the test.
            EventBus.getDefault().unregister(this);
        }
        assertEquals(3, seen.size());
        assertTrue(seen.get(0).isConnection());
        assertTrue(seen.get(1).isConnection());
        assertFalse(seen.get(2).isConnection());
    }
}
