/*
 * Sends a SourceDataLoginReq to the service at url and reports the result to the
 * SourceDataLoginListener passed to the constructor. Each call obtains an ApiInterface for that
 * url, enqueues the request and returns at once. An HTTP 200 passes the typed body to
 * sourceDataLoginCompleted; any other status or a transport failure calls sourceDataLoginFailed
 * without details.
 */
package com.alnelix.dysourcedata.sourcedata.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.dysourcedata.api.ApiInterface;
import com.alnelix.dysourcedata.sourcedata.listener.SourceDataLoginListener;
import com.alnelix.dysourcedata.sourcedata.model.SourceDataLoginReq;
import com.alnelix.dysourcedata.sourcedata.model.SourceDataLoginResp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SourceDataLoginApi {

    public ApiInterface manager;
    public SourceDataLoginListener listener;

    public SourceDataLoginApi(SourceDataLoginListener listener) {
        this.listener = listener;
    }

    public void sourceDataLogin(SourceDataLoginReq req, String url) {
        manager = NetClient.getInstance().initLocationManager(ApiInterface.class, url);
        Call<SourceDataLoginResp> call = manager.sourceDataLogin(req);
        call.enqueue(new Callback<SourceDataLoginResp>() {
            @Override
            public void onResponse(Call<SourceDataLoginResp> call, Response<SourceDataLoginResp> response) {
                // Only an exact 200 counts; other 2xx codes take the failure path.
                if (response.code() == 200) {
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
