/*
 * Requests report parameters over HTTP with Retrofit and hands the outcome to the listener given
 * at construction. Each call builds the interface client for the supplied base URL, then enqueues
 * the request asynchronously, so the result arrives later through one of the listener's two
 * callbacks.
 */
package com.tordezo.suzhou.ui.newwork.api;

import com.alnelix.bizbase.net.NetClient;
import com.tordezo.suzhou.api.ApiInterface;
import com.tordezo.suzhou.ui.newwork.listener.GetReportParamApiListener;
import com.tordezo.suzhou.ui.newwork.model.GetReportParamResp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetReportParamApi {
    public ApiInterface manager;
    private GetReportParamApiListener listener;

    public GetReportParamApi(GetReportParamApiListener listener) {
        this.listener = listener;
    }

    public void getReportParamApi(String baseUrl, String systemId, String userId) {
        // The client is rebuilt on every call for the given base URL and replaces the one held in
        // the public field.
        manager = NetClient.getInstance().initLocationManager(ApiInterface.class, baseUrl);
        manager.getReportParam("PUB_NC_SERVER", systemId, userId).enqueue(new Callback<GetReportParamResp>() {
            @Override
            public void onResponse(Call<GetReportParamResp> call, Response<GetReportParamResp> response) {
                // Only status 200 counts as success. Any other code, including other 2xx codes,
                // goes to the same detail-free failure callback as a transport error.
                if (response.code() == 200) {
                    listener.getReportParamApiCompleted(response.body());
                } else {
                    listener.getReportParamApiFailed();
                }
            }

            @Override
            public void onFailure(Call<GetReportParamResp> call, Throwable t) {
                listener.getReportParamApiFailed();
            }
        });

    }

}
