package com.cydelix.tangmeeting.qseye.event;

/**
 * A camera is no longer reachable or was taken by another device.
 */
public class CameraOfflineEvent {
    private final String sn;

    public CameraOfflineEvent(String sn) {
        this.sn = sn;
    }

    public String getSn() {
        return sn;
    }
}
