/*
 * Asks the service at url to cancel the collect identified by userId, folderId and id, and reports
 * to the CancelCollectListener passed to the constructor. The request is enqueued and the method
 * returns at once. An HTTP 200 passes the typed body to cancelCollectCompleted; any other status
 * or a transport failure calls cancelCollectFailed.
 */
package com.alnelix.dysourcedata.sourcedata.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.dysourcedata.api.ApiInterface;
import com.alnelix.dysourcedata.sourcedata.listener.CancelCollectListener;
import com.alnelix.dysourcedata.sourcedata.model.CancelCollectResp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CancelCollectApi {

    public ApiInterface manager;
    public CancelCollectListener listener;

    public CancelCollectApi(CancelCollectListener listener) {
        this.listener = listener;
    }

    /**
     * userId, folderId and id are sent as given together with a fixed "1"; the client is rebuilt
     * for url on each call.
     */
    public void cancelCollect(String userId, String folderId, String id, String url) {

        manager = NetClient.getInstance().initLocationManager(ApiInterface.class, url);
        Call<CancelCollectResp> call = manager.cancelCollect(userId, "1", folderId, id);
        call.enqueue(new Callback<CancelCollectResp>() {
            @Override
            public void onResponse(Call<CancelCollectResp> call, Response<CancelCollectResp> response) {
                // The body arrives already typed as CancelCollectResp, so unlike the String-based
                // calls in this package there is no parse step and no parse-failure path.
                if (response.code() == 200) {
                    listener.cancelCollectCompleted(response.body());
                } else {
                    listener.cancelCollectFailed();
                }
            }

            @Override
            public void onFailure(Call<CancelCollectResp> call, Throwable t) {
                listener.cancelCollectFailed();
            }
        });
    }
}
