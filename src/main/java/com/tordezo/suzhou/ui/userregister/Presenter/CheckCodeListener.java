/*
 * Callback pair that CheckCodeApi uses to report a code check. Exactly one of the two fires for
 * each request.
 */
package com.tordezo.suzhou.ui.userregister.Presenter;

public interface CheckCodeListener {

    void requestCheckCodeCompleted();//完成

    void requestCheckCodeFailed();//失败
}
