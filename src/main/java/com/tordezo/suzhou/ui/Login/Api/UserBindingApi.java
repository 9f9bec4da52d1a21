/*
 * Binds a user on the user service with a token and a UserBindingReq, reporting to
 * UserBindingListener. userBinding rebuilds the ApiInterface on each call and passes the token and
 * request to one endpoint call. It calls userBindingCompleted with the UserBindingResp on HTTP
 * 200, and userBindingFailed on any other status or a transport error.
 */
package com.tordezo.suzhou.ui.Login.Api;

import com.alnelix.bizbase.net.NetClient;
import com.tordezo.suzhou.api.ApiInterface;
import com.tordezo.suzhou.ui.Login.Model.UserBindingReq;
import com.tordezo.suzhou.ui.Login.Model.UserBindingResp;
import com.tordezo.suzhou.ui.Login.Presenter.UserBindingListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserBindingApi {

    private UserBindingListener listener;
    public ApiInterface manager;

    public UserBindingApi (UserBindingListener listener){
        this.listener=listener;
    }

    /**
     * The token goes to the endpoint as given; this class neither checks nor stores it.
     */
    public void userBinding(String token, UserBindingReq req){
        manager = NetClient.getInstance().initUserManager(ApiInterface.class);
        manager.userBinding(token,req).enqueue(new Callback<UserBindingResp>() {
            @Override
            public void onResponse(Call call, Response response) {
                if(response.code()==200){
                    listener.userBindingCompleted((UserBindingResp) response.body());
                }else {
                    listener.userBindingFailed();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

                t.printStackTrace();
                listener.userBindingFailed();
            }
        });
    }
}
