package com.alnelix.dysourcedata.sourcedata.model;

/**
 * Answer of cas/api/login: the token and user id that every later call of the library sends.
 */
public class SourceDataLoginResp {
    private String token;
    private String userId;

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
