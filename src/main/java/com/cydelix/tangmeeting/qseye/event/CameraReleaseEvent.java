package com.cydelix.tangmeeting.qseye.event;

/**
 * Gives the camera at this address free again.
 */
public class CameraReleaseEvent {
    private final String ip;

    public CameraReleaseEvent(String ip) {
        this.ip = ip;
    }

    public String getIp() {
        return ip;
    }
}
