package com.tordezo.suzhou.ui.userregister.Model;

/**
 * Asks for an SMS code for the phone number; type REGISTER or RESET_PSD.
 */
public class GetCodeReq {
    private String phoneNumber;
    private String type;

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setType(String type) {
        this.type = type;
    }
}
