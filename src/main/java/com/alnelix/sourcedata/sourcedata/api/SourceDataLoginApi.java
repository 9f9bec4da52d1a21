/*
 * Sends a login request to the server at the given url and reports to a SourceDataLoginListener.
 * Retrofit decodes the reply into SourceDataLoginResp, so the only checks here are the status code
 * and whether the transport succeeded.
 */
package com.alnelix.sourcedata.sourcedata.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.sourcedata.api.ApiInterface;
import com.alnelix.sourcedata.sourcedata.listener.SourceDataLoginListener;
import com.alnelix.sourcedata.sourcedata.model.SourceDataLoginReq;
import com.alnelix.sourcedata.sourcedata.model.SourceDataLoginResp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SourceDataLoginApi {
    public ApiInterface manager;
    public SourceDataLoginListener listener;
    public SourceDataLoginApi(SourceDataLoginListener listener1){
        listener = listener1;
    }
    /**
     * manager is rebuilt for url on every call before the request is enqueued. The result arrives
     * later through the listener, not as a return value.
     */
    public void sourceDataLogin(SourceDataLoginReq req, String url){
        manager = NetClient.getInstance().initLocationManager(ApiInterface.class,url);
        manager.sourceDataLogin(req).enqueue(new Callback<SourceDataLoginResp>() {
            @Override
            public void onResponse(Call<SourceDataLoginResp> call, Response<SourceDataLoginResp> response) {
                // Only 200 is success. Other codes are treated like a transport failure, and the
                // listener is not told which one happened.
                if(response.code() == 200){
                    listener.sourceDataLoginCompleted(response.body());
                } else {
                    listener.sourceDataLoginFailed();
                }
            }

            @Override
            public void onFailure(Call<SourceDataLoginResp> call, Throwable t) {
                listener.sourceDataLoginFailed();
            }
        });
    }

}
