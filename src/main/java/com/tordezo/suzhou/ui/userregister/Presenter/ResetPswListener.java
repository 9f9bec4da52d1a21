/*
 * Callback pair that ResetPswApi uses to report a password reset. One of the two fires for each
 * request.
 */
package com.tordezo.suzhou.ui.userregister.Presenter;

public interface ResetPswListener {

    void requestResetPswCompleted();
    void requestResetPswFailed();
}
