package com.cydelix.tangmeeting.qseye.event;

import com.cydelix.tangmeeting.qseye.CameraInfo;

/**
 * A free camera was found for the first time.
 */
public class CameraScannedEvent {
    private final CameraInfo cameraInfo;

    public CameraScannedEvent(CameraInfo cameraInfo) {
        this.cameraInfo = cameraInfo;
    }

    public CameraInfo getCameraInfo() {
        return cameraInfo;
    }
}
