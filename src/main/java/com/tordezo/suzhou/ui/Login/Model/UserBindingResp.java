/*
 * Holds the userId that UserBindingApi hands to userBindingCompleted on HTTP 200.
 */
package com.tordezo.suzhou.ui.Login.Model;

public class UserBindingResp {

    String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
