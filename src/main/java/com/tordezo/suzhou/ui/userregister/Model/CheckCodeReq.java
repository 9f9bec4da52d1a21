package com.tordezo.suzhou.ui.userregister.Model;

/**
 * Checks the SMS code sent to the phone number for the type.
 */
public class CheckCodeReq {
    private String phoneNumber;
    private String type;
    private String verifyCode;

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
