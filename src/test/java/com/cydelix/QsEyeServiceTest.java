package com.cydelix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.cydelix.tangmeeting.qseye.CameraInfo;
import com.cydelix.tangmeeting.qseye.event.CameraOnlineEvent;
import com.cydelix.tangmeeting.qseye.event.CameraReleaseEvent;
import com.cydelix.tangmeeting.qseye.event.CameraScannedEvent;
import com.cydelix.tangmeeting.qseye.event.CameraUseEvent;
import com.cydelix.tangmeeting.qseye.scan.QsEyeService;
import com.google.gson.JsonObject;
import com.tordezo.suzhou.stub.Json;

import java.lang.reflect.Field;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowWifiInfo;

/** M3: the QsEye cameras found, set up, taken and given back over the network. */
public class QsEyeServiceTest extends MeetingTestBase {

    /**
     * CopyOnWriteArrayList because events arrive on the service's threads while the test thread
     * polls the size and reads elements.
     */
    private final List<CameraInfo> scanned = new CopyOnWriteArrayList<>();
    private final List<CameraInfo> online = new CopyOnWriteArrayList<>();
    private ServiceController<QsEyeService> controller;

    @Subscribe
    public void onScanned(CameraScannedEvent event) {
        scanned.add(event.getCameraInfo());
    }

    @Subscribe
    public void onOnline(CameraOnlineEvent event) {
        online.add(event.getCameraInfo());
    }

    @After
    public void stopService() throws Exception {
        EventBus.getDefault().unregister(this);
        if (controller != null) {
            QsEyeService service = controller.get();
            service.stopScan();
            // scanTimer and server are private fields, read by reflection so the timer is
            // cancelled and the socket closed before destroy.
            Field timer = QsEyeService.class.getDeclaredField("scanTimer");
            timer.setAccessible(true);
            ((java.util.Timer) timer.get(service)).cancel();
            Field socket = QsEyeService.class.getDeclaredField("server");
            socket.setAccessible(true);
            DatagramSocket bound = (DatagramSocket) socket.get(service);
            // Closing wakes any thread blocked in receive, and that is what lets
            // awaitCameraPortFree succeed.
            if (bound != null) bound.close();
            controller.destroy();
            awaitCameraPortFree();
        }
    }

    /** A socket closed while its thread waits in receive lets its port go only when that thread wakes. */
    private static void awaitCameraPortFree() {
        idleUntil(() -> {
            // The bind succeeds only once no socket holds 5555, and try-with-resources closes the
            // probe at once so it does not hold the port itself.
            try (DatagramSocket probe = new DatagramSocket(5555)) {
                return true;
            } catch (SocketException e) {
                return false;
            }
        });
    }

    private JsonObject camera() {
        // Locks the store while copying, since the service's threads update the same camera
        // record; the deep copy can then be read without the lock.
        synchronized (server.store) {
            return Json.find(server.store.list("meeting.cameras"), "sn", "QS20240001").deepCopy();
        }
    }

    @Test
    public void findsSetsUpTakesAndReleasesACamera() throws Exception {
        // this device is 127.0.0.1 on the Wi-Fi
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifiInfo);
        EventBus.getDefault().register(this);

        // startCommand(0, 1) passes no flags and start id 1.
        controller = Robolectric.buildService(QsEyeService.class).create().startCommand(0, 1);

        // the scan finds the free camera and sets it to the high bit rate and 720p
        idleUntil(() -> !scanned.isEmpty() && "6".equals(Json.str(camera(), "bitrate")) && "4".equals(Json.str(camera(), "resolution")));
        assertEquals("QS20240001", scanned.get(0).getSerialNumber());
        assertEquals("127.0.0.1", scanned.get(0).getIpAddress());

        // taking it: the camera is this device's now, and says so
        EventBus.getDefault().post(new CameraUseEvent("127.0.0.1"));
        idleUntil(() -> !online.isEmpty());
        // The store's lastIp becomes "1" once this device takes the camera and "N" after release;
        // each change is polled because it arrives asynchronously.
        assertEquals("1", Json.str(camera(), "lastIp"));

        EventBus.getDefault().post(new CameraReleaseEvent("127.0.0.1"));
        idleUntil(() -> "N".equals(Json.str(camera(), "lastIp")));
    }

    @Test
    public void aServiceStartedAgainFindsTheCameraAgain() throws Exception {
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifiInfo);
        EventBus.getDefault().register(this);
        ServiceController<QsEyeService> first = Robolectric.buildService(QsEyeService.class).create().startCommand(0, 1);
        idleUntil(() -> scanned.size() == 1);
        // Only destroy is called here, and the port wait confirms that it alone frees 5555 before
        // the second service starts.
        first.destroy();
        awaitCameraPortFree();

        controller = Robolectric.buildService(QsEyeService.class).create().startCommand(0, 1);
        // A second scanned event shows the new service found the camera again; controller is set
        // so stopService cleans up this instance.
        idleUntil(() -> scanned.size() == 2);
    }
}
