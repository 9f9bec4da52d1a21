/*
 * Callback pair for a login request, where success also receives a user-agent string alongside the
 * login response.
 */
package com.tordezo.suzhou.ui.Login.Presenter;

import com.tordezo.suzhou.ui.Login.Model.LoginResp;

public interface LoginListener {
    void requestLoginCompleted(String userAgent, LoginResp loginResp);

    void requestLoginFailed();
}
