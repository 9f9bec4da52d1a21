/*
 * Callbacks for registration. The success callback carries the submitted request and the parsed
 * reply. The ErrorBodyResp overload is used when a non-200 error body parses, and the bare
 * overload otherwise.
 */
package com.tordezo.suzhou.ui.userregister.Presenter;

import com.tordezo.suzhou.ui.Login.Model.ErrorBodyResp;
import com.tordezo.suzhou.ui.userregister.Model.RegisterReq;
import com.tordezo.suzhou.ui.userregister.Model.RegisterResp;

public interface RegisterListener {

    void requestRegisterCompleted(RegisterReq req, RegisterResp resp);//注册验证完成

    void requestRegisterFailed();//注册验证失败

    void requestRegisterFailed(ErrorBodyResp bodyResp);//注册验证失败
}
