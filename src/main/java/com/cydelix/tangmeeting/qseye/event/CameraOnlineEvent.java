package com.cydelix.tangmeeting.qseye.event;

import com.cydelix.tangmeeting.qseye.CameraInfo;

/**
 * A found camera answers and is free for this device.
 */
public class CameraOnlineEvent {
    private final CameraInfo cameraInfo;

    public CameraOnlineEvent(CameraInfo cameraInfo) {
        this.cameraInfo = cameraInfo;
    }

    public CameraInfo getCameraInfo() {
        return cameraInfo;
    }
}
