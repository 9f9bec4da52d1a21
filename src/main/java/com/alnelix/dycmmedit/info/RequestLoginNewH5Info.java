package com.alnelix.dycmmedit.info;

/**
 * Login to the manuscript service with the user's code and token.
 */
public class RequestLoginNewH5Info {
    public String userCode;
    public String token;

    public RequestLoginNewH5Info(String userCode, String token) {
        this.userCode = userCode;
        this.token = token;
    }
}
