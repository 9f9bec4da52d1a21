/*
 * Callback pair reporting a user-binding request's response or its failure.
 */
package com.tordezo.suzhou.ui.Login.Presenter;

import com.tordezo.suzhou.ui.Login.Model.UserBindingResp;

public interface UserBindingListener {
    void userBindingCompleted(UserBindingResp resp);

    void userBindingFailed();
}
