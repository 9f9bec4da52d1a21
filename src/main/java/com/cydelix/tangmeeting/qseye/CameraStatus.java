/*
 * Pairs a camera's info with the time it was last heard from and whether it is counted as online;
 * both are only what callers set.
 */
package com.cydelix.tangmeeting.qseye;

/**
 * A found camera and when it was last heard of.
 */
public class CameraStatus {
    private CameraInfo cameraInfo;
    /**
     * Stays 0 until a time is set.
     */
    private long heartBeatTime;
    private boolean online;

    public CameraInfo getCameraInfo() {
        return cameraInfo;
    }

    public void setCameraInfo(CameraInfo cameraInfo) {
        this.cameraInfo = cameraInfo;
    }

    public long getHeartBeatTime() {
        return heartBeatTime;
    }

    public void setHeartBeatTime(long heartBeatTime) {
        this.heartBeatTime = heartBeatTime;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }
}
