package com.tordezo.suzhou.ui.userregister.Model;

/**
 * Sets a new password for the phone number's account (type RESET_PSD).
 */
public class ResetPswReq {
    private String phoneNumber;
    private String password;
    private String type;

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setType(String type) {
        this.type = type;
    }
}
