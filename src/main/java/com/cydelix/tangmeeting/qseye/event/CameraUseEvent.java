package com.cydelix.tangmeeting.qseye.event;

/**
 * Asks the camera at this address to be used by this device.
 */
public class CameraUseEvent {
    private final String ip;

    public CameraUseEvent(String ip) {
        this.ip = ip;
    }

    public String getIp() {
        return ip;
    }
}
