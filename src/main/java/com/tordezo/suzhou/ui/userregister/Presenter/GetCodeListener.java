/*
 * Callback pair that GetCodeApi uses to report whether the code was sent. One of the two fires for
 * each request.
 */
package com.tordezo.suzhou.ui.userregister.Presenter;

public interface GetCodeListener {

    void requestGetCodeCompleted();//获取验证码完成

    void requestGetCodeFailed();//获取验证码失败

}
