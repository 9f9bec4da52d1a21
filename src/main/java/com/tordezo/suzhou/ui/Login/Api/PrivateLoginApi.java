/*
 * Sends a PrivateLoginReq through the client built by initCreLoginManager and reports to
 * PrivateLoginListener. On HTTP 200 the caller's account string is handed back with the
 * PrivateLoginResp body. Any other status or a transport error calls requestPrivateLoginFailed.
 * The manager field is rebuilt and overwritten on every login call.
 */
package com.tordezo.suzhou.ui.Login.Api;

import com.alnelix.bizbase.net.NetClient;
import com.tordezo.suzhou.api.ApiInterface;
import com.tordezo.suzhou.ui.Login.Model.PrivateLoginReq;
import com.tordezo.suzhou.ui.Login.Model.PrivateLoginResp;
import com.tordezo.suzhou.ui.Login.Presenter.PrivateLoginListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrivateLoginApi {
    private PrivateLoginListener loginListener;
    public ApiInterface manager;

    public PrivateLoginApi (PrivateLoginListener loginListener){
        this.loginListener=loginListener;
    }

    public void login (final String account, PrivateLoginReq req){
        manager = NetClient.getInstance().initCreLoginManager(ApiInterface.class);
        manager.privateLogin(req).enqueue(new Callback<PrivateLoginResp>() {
            @Override
            public void onResponse(Call call, Response response) {
                // Any other 2xx code, such as 201, goes to the failure callback.
                if(response.code()==200){
                    loginListener.requestPrivateLoginCompleted(account,(PrivateLoginResp)response.body());
                }else {
                    loginListener.requestPrivateLoginFailed();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                t.printStackTrace();
                loginListener.requestPrivateLoginFailed();
            }
        });


    }
}
