/*
 * Holds a user id and a longitude and latitude, filled only through setters; it has no getters.
 */
package com.tordezo.suzhou.ui.work.Model;

/**
 * A position report of the user.
 */
public class UploadLocationReq {
    private String userId;
    private double longitude;
    private double latitude;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
}
