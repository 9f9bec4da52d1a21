package com.cydelix.tangmeeting.qseye;

/**
 * A QsEye camera found on the network: its serial number, model, firmware, address and the
 * last number of the address of the device using it ("N" when free).
 */
public class CameraInfo {
    private String serialNumber;
    private String modelName;
    private String fw_version;
    private String ipAddress;
    private String lastIp;

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setFw_version(String fw_version) {
        this.fw_version = fw_version;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setLastIp(String lastIp) {
        this.lastIp = lastIp;
    }
}
