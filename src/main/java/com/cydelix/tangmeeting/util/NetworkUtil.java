package com.cydelix.tangmeeting.util;

import android.content.Context;
import android.net.wifi.WifiManager;

import java.lang.reflect.Method;

/**
 * The device's Wi-Fi state: whether it runs a hotspot, and its own address on the Wi-Fi.
 */
public class NetworkUtil {

    public static boolean isWifiApOpen(Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            Method method = wifiManager.getClass().getMethod("isWifiApEnabled");
            return (Boolean) method.invoke(wifiManager);
        } catch (Exception e) {
            return false;
        }
    }

    /** The device's IPv4 address on the Wi-Fi, dotted ("0.0.0.0" when it has none). */
    public static String getIpAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        int ip = wifiManager.getConnectionInfo() == null ? 0 : wifiManager.getConnectionInfo().getIpAddress();
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
    }

    /** The last number of a dotted address: "192.168.43.17" gives "17". */
    public static String getIpAddressLastNumber(String ip) {
        if (ip == null) {
            return "";
        }
        return ip.substring(ip.lastIndexOf('.') + 1);
    }
}
