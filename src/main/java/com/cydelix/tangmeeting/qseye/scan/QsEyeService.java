/*
 * Discovers cameras over UDP and tracks which of them this device can use. A timer in the send
 * task sends "CAM" probes every five seconds through the one socket that the receive task binds on
 * port 5555. The receive task parses the pipe-separated replies: code 1 packets add a camera and
 * push initial stream settings over HTTP, and code 5 packets refresh its heartbeat and restart a
 * ten-second offline timer. The camera and timer maps are changed only on the main thread, through
 * the Handler, AsyncTask progress callbacks and service lifecycle calls. Results go out as
 * EventBus events, and incoming USE/RELEASE events are turned into datagrams.
 */
package com.cydelix.tangmeeting.qseye.scan;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.util.SimpleArrayMap;
import android.text.TextUtils;

import com.cydelix.net.utils.LogUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import com.cydelix.tangmeeting.qseye.CameraInfo;
import com.cydelix.tangmeeting.qseye.CameraStatus;
import com.cydelix.tangmeeting.qseye.event.CameraOfflineEvent;
import com.cydelix.tangmeeting.qseye.event.CameraOnlineEvent;
import com.cydelix.tangmeeting.qseye.event.CameraReleaseEvent;
import com.cydelix.tangmeeting.qseye.event.CameraScannedEvent;
import com.cydelix.tangmeeting.qseye.event.CameraUseEvent;
import com.cydelix.tangmeeting.util.NetworkUtil;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Timer;
import java.util.TimerTask;

public class QsEyeService extends Service {

    private final static String TAG = "QsEyeService";
    /**
     * Local port the receive socket binds to; outgoing datagrams go instead to the port of
     * cameraServer(), which is 8800 with the default setting.
     */
    private static final int SERVER_PORT = 5555;
    private boolean currentNetIsWifiAp = false;
    /**
     * Pending offline runnable for each serial number, kept so that a newer heartbeat can cancel
     * the one already posted to handler.
     */
    private SimpleArrayMap<String, HeartbeatTimeoutRunnable> runnableMap = new SimpleArrayMap<>();
    /**
     * A cancelled Timer cannot schedule again, so onStartCommand swaps in a new one whenever the
     * tasks are restarted.
     */
    private Timer scanTimer = new Timer();
    /**
     * Each AsyncTask instance can execute only once, so onStartCommand replaces both tasks before
     * running them again.
     */
    private SendPacketsTask sendPacketsTask = new SendPacketsTask();
    private ReceivePacketsTask receivePacketsTask = new ReceivePacketsTask();
    /**
     * Shared by both tasks: ReceivePacketsTask creates and closes it, and every send path checks
     * it for null, so nothing is sent before the port is bound.
     */
    private DatagramSocket server;
    /**
     * Known cameras keyed by serial number; an entry exists from the first usable code 1 packet
     * until a timeout, an occupied report or a repeated start command removes it.
     */
    private SimpleArrayMap<String, CameraStatus> cameras = new SimpleArrayMap<>();
    /**
     * Created while the service is constructed, so its runnables run on the main thread, where the
     * maps are mutated.
     */
    private Handler handler = new Handler();

    private WifiStateReceiver wifiStateReceiver = new WifiStateReceiver();

    /**
     * Registers the USE/RELEASE subscribers at construction; onDestroy does the matching
     * unregister.
     */
    public QsEyeService() {
        EventBus.getDefault().register(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The tasks are started only when the receive task is not running. isRunning flips in
        // onPreExecute and onPostExecute, so a task still blocked in receive is never joined by a
        // second socket on port 5555.
        if(receivePacketsTask != null && !receivePacketsTask.isRunning){
            // PENDING means the instances from field initialization have never executed, which
            // marks the first start command.
            boolean firstStart = receivePacketsTask.getStatus() == AsyncTask.Status.PENDING;
            // On later starts the old tasks have finished or been cancelled and cannot run again,
            // so fresh tasks and a fresh Timer are created.
            if (!firstStart) {
                scanTimer.cancel();
                scanTimer = new Timer();
                sendPacketsTask = new SendPacketsTask();
                receivePacketsTask = new ReceivePacketsTask();
            }
            // The receive task starts first; the first probe waits one second and is skipped if
            // the socket is still null.
            startServer();
            startScan();
            currentNetIsWifiAp = NetworkUtil.isWifiApOpen(this);
            //添加wifi连接状态改变的监听
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // The receiver is registered only on the first start, matching the single unregister
            // in onDestroy.
            if (firstStart) {
                registerReceiver(wifiStateReceiver, intentFilter);
            }
        }else{
            // If the receive task is still running, a repeated start command forgets every camera.
            // Each one is then re-added from its next code 1 packet, which posts a new
            // CameraScannedEvent, and code 5 packets are ignored until that happens.
            cameras.clear();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Closing the socket is what ends the receive loop: a receive blocked on a closed
        // DatagramSocket throws SocketException, which the task catches.
        scanTimer.cancel();
        receivePacketsTask.cancel(true);
        receivePacketsTask.unBindPort();
        //取消注册的wifi连接状态改变的监听
        unregisterReceiver(wifiStateReceiver);
    }

    public void startScan(){
        // executeOnExecutor with the thread pool keeps this task from queuing behind the receive
        // task, whose doInBackground does not return while the socket is open.
        sendPacketsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void stopScan(){
        sendPacketsTask.cancel(true);
    }

    private void startServer(){
        // Runs on the thread pool for the same reason as startScan: the serial executor would hold
        // the other task behind this blocking one.
        receivePacketsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void stopServer(){
        receivePacketsTask.cancel(true);
        receivePacketsTask = new ReceivePacketsTask();
        startServer();
    }

    private class WifiStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                ConnectivityManager connectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                @SuppressWarnings("deprecation")
                NetworkInfo networkInfo = connectionManager.getActiveNetworkInfo();
                if (networkInfo != null) {
                    networkInfo.isAvailable();
                }
            }
        }
    }

    /**
     * Restarts the ten-second offline countdown for sn. Example: a heartbeat at t=0 posts a
     * timeout for t=10 s; another at t=4 s removes it and posts one for t=14 s, so the camera goes
     * offline only after ten silent seconds.
     */
    private void startTimeout(String sn){
        if(runnableMap.containsKey(sn)){
            handler.removeCallbacks(runnableMap.get(sn));
        }
        HeartbeatTimeoutRunnable htr = new HeartbeatTimeoutRunnable(sn);
        handler.postDelayed(htr, 10000L);
        runnableMap.put(sn, htr);
    }

    /**
     * 心跳包丢包，掉线任务
     */
    private class HeartbeatTimeoutRunnable implements Runnable {
        private String sn;

        public HeartbeatTimeoutRunnable(String sn){
            this.sn = sn;
        }

        @Override
        public void run() {
            // Membership is checked because the camera may already be gone, either removed as
            // occupied or cleared by onStartCommand; then no second offline event is posted.
            if (cameras.containsKey(sn)) {
                cameras.remove(sn);
                runnableMap.remove(sn);
                LogUtil.i(TAG, "--> camera offline:" + sn);
                EventBus.getDefault().post(new CameraOfflineEvent(sn));
            }
        }
    }

    /**
     * The request is sent with enqueue, so the HTTP call runs on OkHttp's own threads rather than
     * the main thread. Failures are ignored, and the response is closed to release its connection.
     * The host is the camera's packet source address, but the port comes from cameraServer().
     */
    private void setHighBitRate(final String ip){
        handler.post(new Runnable() {
            @Override
            public void run() {
                new OkHttpClient().newCall(new Request.Builder().get().url("http://" + ip + ":" + cameraServer().getPort() +
                        "/setting/cgi-bin/fd_control_client?func=fd_set_stream_bitrate&data=6").build()).
                        enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {

                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                LogUtil.i(TAG, response.message());
                                response.close();
                            }
                        });
            }
        });
    }

    /**
     * Same request pattern as setHighBitRate; only the func and data query values differ.
     */
    private void set720p(final String ip){
        handler.post(new Runnable() {
            @Override
            public void run() {
                new OkHttpClient().newCall(new Request.Builder().get().url("http://" + ip + ":" + cameraServer().getPort() +
                        "/setting/cgi-bin/fd_control_client?func=fd_set_stream_resolution&data=4").build()).
                        enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        LogUtil.i(TAG, response.message());
                        response.close();
                    }
                });
            }
        });
    }

    /** The cameras are looked for at the address of the server.url setting (this machine), not on the LAN. */
    private static Uri cameraServer() {
        // The property is parsed again on every call, so a changed value takes effect on the next
        // probe or request.
        return Uri.parse(System.getProperty("server.url", "http://127.0.0.1:8800/"));
    }

    private InetAddress getBroadcastAddress() {
        try {
            if (cameraServer().getHost() != null) return InetAddress.getByName(cameraServer().getHost());
            if (NetworkUtil.isWifiApOpen(this)) {
                return InetAddress.getByName("192.168.43.255");
            } else {
                WifiManager wifiMgr = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                DhcpInfo dhcp = wifiMgr.getDhcpInfo();
                if (dhcp == null) {
                    // Without DHCP information the limited broadcast address is used.
                    return InetAddress.getByName("255.255.255.255");
                }

                int broadcast = (dhcp.ipAddress & dhcp.netmask) | ~dhcp.netmask;
                byte[] quads = new byte[4];
                for (int k = 0; k < 4; k++)
                    quads[k] = (byte) ((broadcast >> k * 8) & 0xFF);
                return InetAddress.getByAddress(quads);
            }
        } catch (UnknownHostException e) {
            e.printStackTrace();
            return null;
        }
    }

    private String getIpAddress() {
        // Gives the same NetworkUtil.getIpAddressLastNumber form that the last-IP field of
        // incoming packets is compared against; "N" is the only other accepted value.
        String ip = NetworkUtil.getIpAddress(this);
        return NetworkUtil.getIpAddressLastNumber(ip);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCameraUse(CameraUseEvent event){
        // Runs on the main thread; sendUsePacket moves the socket work onto a new thread.
        if(sendPacketsTask != null){
            sendPacketsTask.sendUsePacket(event.getIp());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCameraRelease(CameraReleaseEvent event){
        if(sendPacketsTask != null){
            sendPacketsTask.sendReleasePacket(event.getIp());
        }
    }

    /**
     * 监听扫描并发包的任务
     */
    private class SendPacketsTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            // Schedules and returns at once, so the AsyncTask completes right away while the Timer
            // thread keeps probing: first after 1 s, then every 5 s until scanTimer is cancelled.
            scanTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        InetAddress inetAddress = getBroadcastAddress();
                        DatagramPacket outPacket = new DatagramPacket("CAM".getBytes(), "CAM".length(),
                                inetAddress , cameraServer().getPort());
                        if(server != null){
                            server.send(outPacket);
                        }
                    } catch (UnknownHostException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }, 1000, 5000);
            return null;
        }

        /**
         * 发送USE数据包
         */
        public void sendUsePacket(final String cameraIp){
            // The datagram carries only the reduced form of the camera address from the event,
            // after the "USE|" prefix, and goes to the same destination as the probes.
            final String ip = NetworkUtil.getIpAddressLastNumber(cameraIp);
            // A separate thread is needed because this is called on the main thread, where Android
            // rejects network I/O.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String msg = "USE|" + ip;
                        InetAddress inetAddress = getBroadcastAddress();
                        DatagramPacket outPacket = new DatagramPacket(msg.getBytes(), msg.length(),
                                inetAddress, cameraServer().getPort());
                        if (server != null) {
                            server.send(outPacket);
                        }
                    } catch (UnknownHostException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }

        /**
         * 发送RELEASE数据包
         */
        public void sendReleasePacket(final String cameraIp){
            // Same as sendUsePacket except for the RELEASE prefix.
            final String ip = NetworkUtil.getIpAddressLastNumber(cameraIp);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String msg = "RELEASE|" + ip;
                        InetAddress inetAddress = getBroadcastAddress();
                        DatagramPacket outPacket = new DatagramPacket(msg.getBytes(), msg.length(),
                                inetAddress , cameraServer().getPort());
                        if(server != null){
                            server.send(outPacket);
                        }
                    } catch (UnknownHostException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // scanTimer is also cancelled in onDestroy; cancelling a Timer a second time has no
            // effect.
            scanTimer.cancel();
        }

        /**
         * 检查所有摄像头状态
         */
        private void checkCameraStatus(){
            int size = cameras.size();
            for (int i = 0; i < size; i++) {
                CameraStatus cameraStatus = cameras.valueAt(i);
                long heartBeatTime = cameraStatus.getHeartBeatTime();
                long now = System.currentTimeMillis();
                if(now - heartBeatTime > 12000L){
                    String sn = cameraStatus.getCameraInfo().getSerialNumber();
                    if(runnableMap.containsKey(sn)){
                        handler.removeCallbacks(runnableMap.get(sn));
                        EventBus.getDefault().post(new CameraOfflineEvent(sn));
                    }
                }
            }
        }

    }

    /**
     * 接收udp数据包
     */
    private class ReceivePacketsTask extends AsyncTask<Void, String, Void>{
        private Timer scanCameraTimer;
        /**
         * Set in onPreExecute and cleared in onPostExecute, both on the main thread;
         * onStartCommand reads it to decide whether to restart.
         */
        private boolean isRunning;
        /**
         * Loop condition for startServer, also checked before a code 5 packet is acted on;
         * onCancelled clears it.
         */
        private boolean threadLoop = true;
        private boolean isScanning=false;
        @Override
        protected Void doInBackground(Void... voids) {
            // Blocks for as long as the socket lives; it returns only after the loop ends or the
            // socket fails.
            startServer();
            return null;
        }

        private void startServer(){
            try {
                // With the hotspot open, the socket binds explicitly to the wildcard address. A
                // bind failure, for example when the port is already taken, throws
                // SocketException, which is caught below, and the task ends without listening.
                if (NetworkUtil.isWifiApOpen(QsEyeService.this)) {
                    server = new DatagramSocket(SERVER_PORT, InetAddress.getByName("0.0.0.0"));
                } else {
                    server = new DatagramSocket(SERVER_PORT);
                }

                while (threadLoop && server != null) {
                    // Datagrams longer than 300 bytes are truncated to the buffer, and getLength
                    // limits the string to the bytes actually received.
                    byte[] buffer = new byte[300];
                    DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                    server.receive(packet);
                    String str = new String(packet.getData(), 0, packet.getLength());
                    LogUtil.i(TAG, "Server receive: " + str);

                    final InetAddress address = packet.getAddress();
                    // Only pipe-separated text whose first field starts with a digit and parses as
                    // an int passes. For example "CAM" has no pipe and "USE|12" starts with a
                    // letter, so both are dropped.
                    if(!str.contains("|")){
                        continue;
                    }
                    final String[] strings = str.split("\\|");
                    if (strings.length == 0 || strings[0].isEmpty()
                            || !Character.isDigit(strings[0].charAt(0))) {
                        continue;
                    }
                    int code;
                    try {
                        code = Integer.parseInt(strings[0]);
                    } catch (NumberFormatException e) {
                        continue;
                    }
                    // Computed once per packet and captured by the runnable posted below.
                    final String localip = getIpAddress();
                    // Code 5 layout: serial number at index 1, last-IP at index 3. For example
                    // "5|SN1|x|N" passes because index 3 is "N"; the length>3 check makes index 3
                    // readable.
                    if (5 == code) {
                        //扫描发包  获取lastIp
                        if (threadLoop && strings.length>3&&
                                (strings.length<=2 || !TextUtils.isEmpty(strings[1]))
                                &&(TextUtils.equals(strings[3],"N")||TextUtils.equals(strings[3],localip))
                                ) {
                            // publishProgress hands the heartbeat update to onProgressUpdate on
                            // the main thread.
                            publishProgress(strings[1], strings[3]);
                            // For a serial not yet known, a CAM probe goes out at once instead of
                            // at the next timer tick, because cameras are added only from code 1
                            // packets.
                            if (!cameras.containsKey(strings[1])) {
                                try {
                                    InetAddress inetAddress = getBroadcastAddress();
                                    DatagramPacket outPacket = new DatagramPacket("CAM".getBytes(), "CAM".length(),
                                            inetAddress, cameraServer().getPort());
                                    if (server != null) {
                                        server.send(outPacket);
                                    }
                                } catch (UnknownHostException e) {
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else if (1 == code) {
                        // The code 1 handling is posted so that cameras is read and changed on the
                        // main thread, using the strings, address and localip captured in this
                        // iteration.
                        handler.post(new Runnable() {
                        @Override
                        public void run() {
                        if((strings.length<=2
                                || !TextUtils.isEmpty(strings[1]))){

                            // Code 1 layout: serial 1, model 2, firmware 3, last-IP 4. For example
                            // "1|SN1|M|1.0|N" is available, while a last-IP equal to some other
                            // device's value is not.
                            boolean isAvailable =  (strings.length > 4)
                                        &&(TextUtils.equals("N", strings[4])
                                        || TextUtils.equals(strings[4], localip));
                            if(isAvailable&&!cameras.containsKey(strings[1])){
                                //心跳包
                                //可使用且第一次扫描到设备
                                CameraInfo cameraInfo = new CameraInfo();
                                cameraInfo.setFw_version(strings[3]);
                                cameraInfo.setIpAddress(address.getHostAddress());
                                cameraInfo.setModelName(strings[2]);
                                cameraInfo.setSerialNumber(strings[1]);
                                cameraInfo.setLastIp(strings[4]);

                                // A new status starts without the online flag, and its offline
                                // countdown starts only when a code 5 packet for this serial
                                // reaches onProgressUpdate.
                                CameraStatus cameraStatus = new CameraStatus();
                                cameraStatus.setCameraInfo(cameraInfo);
                                cameras.put(cameraInfo.getSerialNumber(), cameraStatus);

                                EventBus.getDefault().post(new CameraScannedEvent(cameraInfo));

                                //初始化设置
                                setHighBitRate(address.getHostAddress());
                                set720p(address.getHostAddress());
                            }else if(strings.length > 4){
                                //心跳包
                                            String sn = strings[1];
                                            // A known camera whose last-IP is neither "N" nor this
                                            // device's value counts as taken by another device: it
                                            // is dropped, its timeout is cancelled and a
                                            // CameraOfflineEvent is posted. Unknown cameras in
                                            // this state are ignored.
                                            if(cameras.containsKey(sn)){
                                                if(TextUtils.equals("N", strings[4])
                                                        || TextUtils.equals(strings[4], localip)){
                                                    //Do nothing.
                                                }else{
                                                    cameras.remove(sn);
                                                    Runnable runnable = runnableMap.remove(sn);
                                                    handler.removeCallbacks(runnable);
                                                    LogUtil.i(TAG, "--> camera occupied:" + sn);
                                                    EventBus.getDefault().post(new CameraOfflineEvent(sn));
                                                }
                                            }
                                    }
                            }
                        }
                        });
                    }
                }
                if (server != null) {
                    server.close();
                }
            } catch (SocketException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (server != null) {
                    server.close();
                }
            }
        }

        @Override
        protected void onProgressUpdate(String... values) {
            //更新已有的摄像头数据、重置心跳
            String sn = values[0];
            if(!cameras.containsKey(sn)){
                return;
            }
            CameraStatus cameraStatus = cameras.get(sn);
            if (!cameraStatus.isOnline()) {
                cameraStatus.setOnline(true);
                cameraStatus.setHeartBeatTime(System.currentTimeMillis());
                LogUtil.i(TAG, "--> push new camera online: " + sn);
                startTimeout(sn);

            }else{
                cameraStatus.setHeartBeatTime(System.currentTimeMillis());
                startTimeout(sn);
            }
            String lastIpAddress = getIpAddress();
            // CameraOnlineEvent is posted only when the last-IP equals this device's value, not
            // for "N", and again for every such code 5 packet.
            if (TextUtils.equals(lastIpAddress, values[1])) {
                EventBus.getDefault().post(new CameraOnlineEvent(cameraStatus.getCameraInfo()));
            }
        }

        //关闭server，解绑端口
        public void unBindPort() {
            if (server != null) {
                // Closing the socket makes the blocked receive throw, which ends the receive loop.
                server.close();
            }
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            isRunning = false;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            isRunning = true;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // Clears the loop flag that startServer checks.
            threadLoop = false;
        }
    }

}
