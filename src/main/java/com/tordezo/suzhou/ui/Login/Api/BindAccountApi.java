/*
 * Sends a bind-accounts request through the user service client and reports the outcome to the
 * listener given at construction. bindAccount builds a fresh ApiInterface on each call and
 * enqueues the request. It calls bindAccountCompleted only for HTTP 200, and bindAccountFailed for
 * any other status or a transport failure.
 */
package com.tordezo.suzhou.ui.Login.Api;

import com.alnelix.bizbase.net.NetClient;
import com.tordezo.suzhou.api.ApiInterface;
import com.tordezo.suzhou.ui.Login.Presenter.BindAccountListener;
import com.tordezo.suzhou.ui.Login.Presenter.UserBindingAccountsReq;
import com.tordezo.suzhou.ui.Login.Presenter.UserBindingAccountsResp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BindAccountApi {
    private BindAccountListener listener;
    public ApiInterface manager;

    public BindAccountApi (BindAccountListener listener){
        this.listener=listener;
    }

    public void bindAccount (UserBindingAccountsReq req){
        manager = NetClient.getInstance().initUserManager(ApiInterface.class);
        manager.userBindingAccounts(req).enqueue(new Callback<UserBindingAccountsResp>() {
            @Override
            public void onResponse(Call call, Response response) {
                // Only exactly 200 counts as success, so a 201 or 204 also goes to
                // bindAccountFailed.
                if(response.code()==200){
                    listener.bindAccountCompleted((UserBindingAccountsResp) response.body());
                }else {
                    listener.bindAccountFailed();
                }
            }
            @Override
            public void onFailure(Call call, Throwable t) {
                t.printStackTrace();
                listener.bindAccountFailed();
            }
        });

    }
}
