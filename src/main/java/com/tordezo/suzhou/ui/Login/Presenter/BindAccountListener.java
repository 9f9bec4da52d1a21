/*
 * Callback pair reporting whether an account-binding request returned a response or failed.
 */
package com.tordezo.suzhou.ui.Login.Presenter;

public interface BindAccountListener {
    void bindAccountCompleted(UserBindingAccountsResp resp);

    void bindAccountFailed();
}
