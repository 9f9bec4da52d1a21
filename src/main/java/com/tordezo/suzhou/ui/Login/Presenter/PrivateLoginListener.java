/*
 * Callback pair for the private login request, where a successful response comes with a user-agent
 * string.
 */
package com.tordezo.suzhou.ui.Login.Presenter;

import com.tordezo.suzhou.ui.Login.Model.PrivateLoginResp;

public interface PrivateLoginListener {
    void requestPrivateLoginCompleted(String userAgent, PrivateLoginResp privateLoginResp);

    void requestPrivateLoginFailed();
}
