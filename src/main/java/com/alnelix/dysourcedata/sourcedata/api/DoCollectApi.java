/*
 * Sends a DoCollectReq to the service at url and reports to the DoCollectListener passed to the
 * constructor. Each doCollect call obtains an ApiInterface for that url, enqueues the request and
 * returns at once. An HTTP 200 passes the typed body to doCollectCompleted; any other status or a
 * transport failure calls doCollectFailed.
 */
package com.alnelix.dysourcedata.sourcedata.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.dysourcedata.api.ApiInterface;
import com.alnelix.dysourcedata.sourcedata.listener.DoCollectListener;
import com.alnelix.dysourcedata.sourcedata.model.DoCollectReq;
import com.alnelix.dysourcedata.sourcedata.model.DoCollectResp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DoCollectApi {

    public ApiInterface manager;
    public DoCollectListener listener;

    public DoCollectApi(DoCollectListener listener) {
        this.listener = listener;
    }

    public void doCollect(DoCollectReq req, String url) {
        manager = NetClient.getInstance().initLocationManager(ApiInterface.class, url);
        Call<DoCollectResp> call = manager.doCollect(req);
        call.enqueue(new Callback<DoCollectResp>() {
            @Override
            public void onResponse(Call<DoCollectResp> call, Response<DoCollectResp> response) {
                // Only an exact 200 is success; every other code, including other 2xx codes, goes
                // to doCollectFailed.
                if (response.code() == 200) {
                    listener.doCollectCompleted(response.body());
                } else {
                    listener.doCollectFailed();
                }
            }

            @Override
            public void onFailure(Call<DoCollectResp> call, Throwable t) {
                listener.doCollectFailed();
            }
        });
    }
}
