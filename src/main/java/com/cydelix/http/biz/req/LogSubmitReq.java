/*
 * Carries one log submission as plain objects. It holds the sender's id and contact details, the
 * device type and product version, the zipped log File and the MeetingData describing the meeting
 * concerned. Every field starts as null and no setter checks its argument, so callers of the
 * getters must allow for null.
 */
package com.cydelix.http.biz.req;

import java.io.File;
import com.cydelix.sdk.MeetingData;

/**
 * A log submission: who sends it, the zipped logs and the meeting it reports on.
 */
public class LogSubmitReq {
    private String userId;
    private String name;
    private String email;
    private String phone;
    private String deviceType;
    private String productVersion;
    /**
     * Only the reference is stored. Whether the file exists or can be read is not checked here.
     */
    private File zipFile;
    /**
     * Its thirteen fields share their names with FeedbackMailVSecReq's meeting fields.
     */
    private MeetingData data;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getProductVersion() {
        return productVersion;
    }

    public void setProductVersion(String productVersion) {
        this.productVersion = productVersion;
    }

    public File getZipFile() {
        return zipFile;
    }

    public void setZipFile(File zipFile) {
        this.zipFile = zipFile;
    }

    public MeetingData getData() {
        return data;
    }

    public void setData(MeetingData data) {
        this.data = data;
    }
}
