/*
 * Fetches the enterprise user list for a domain over the network and passes the outcome to a
 * listener. The request runs asynchronously through Retrofit, and exactly one listener method is
 * called for each request.
 */
package com.tordezo.suzhou.ui.dyim.contactlist.api;

import com.alnelix.bizbase.net.NetClient;
import com.tordezo.suzhou.api.ApiInterface;
import com.tordezo.suzhou.ui.dyim.contactlist.domain.EnterpriseUsersResp;
import com.tordezo.suzhou.ui.dyim.contactlist.presenter.EnterpriseUsersListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EnterpriseUsersApi {
    public EnterpriseUsersListener listener;
    public ApiInterface manager;

    public EnterpriseUsersApi(EnterpriseUsersListener listener) {
        this.listener = listener;
        
    }
    public void getEnterpriseUsers(String domainname){
        // The service proxy is built again on every request and stored in the public field.
        manager = NetClient.getInstance().initUserManager(ApiInterface.class);
        manager.getEnterpriseUsers(-1,domainname).enqueue(new Callback<EnterpriseUsersResp>() {
            @Override
            public void onResponse(Call<EnterpriseUsersResp> call, Response<EnterpriseUsersResp> response) {
                // Only HTTP 200 counts as success; its body can still be null, and the listener
                // receives it unchanged.
                if (response.code() == 200) {
                    EnterpriseUsersResp resp = response.body();
                    listener.enterpriseUsersCompleted(resp);
                }else {
                    listener.enterpriseUsersFailed();
                }
            }

            @Override
            public void onFailure(Call<EnterpriseUsersResp> call, Throwable t) {
                    // Network errors and conversion failures end up here, just like non-200
                    // responses.
                    listener.enterpriseUsersFailed();
            }
        });
    }

}
