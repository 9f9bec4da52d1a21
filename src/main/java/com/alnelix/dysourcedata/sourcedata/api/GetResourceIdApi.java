/*
 * Requests a resource id for a GetResourceIdReq from the service at url and notifies the
 * GetResourceIdListener. filePath and fileName are not sent; the callback holds them and passes
 * them back unchanged with the typed response in getResourceIdCompleted. Non-200 statuses and
 * transport failures call getResourceIdFailed, which receives neither the path nor the name.
 */
package com.alnelix.dysourcedata.sourcedata.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.dysourcedata.api.ApiInterface;
import com.alnelix.dysourcedata.sourcedata.listener.GetResourceIdListener;
import com.alnelix.dysourcedata.sourcedata.model.GetResourceIdReq;
import com.alnelix.dysourcedata.sourcedata.model.GetResourceIdResp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetResourceIdApi {

    public ApiInterface manager;
    public GetResourceIdListener listener;

    public GetResourceIdApi(GetResourceIdListener listener) {
        this.listener = listener;
    }

    public void getResourceId(String filePath, String fileName, GetResourceIdReq req, String url) {
        manager = NetClient.getInstance().initLocationManager(ApiInterface.class, url);
        Call<GetResourceIdResp> call = manager.getResourceId(req);
        call.enqueue(new Callback<GetResourceIdResp>() {
            @Override
            public void onResponse(Call<GetResourceIdResp> call, Response<GetResourceIdResp> response) {
                // Exactly 200 is success; a 201, for example, takes the failure path.
                if (response.code() == 200) {
                    listener.getResourceIdCompleted(filePath, fileName, response.body());
                } else {
                    listener.getResourceIdFailed();
                }
            }

            @Override
            public void onFailure(Call<GetResourceIdResp> call, Throwable t) {
                listener.getResourceIdFailed();
            }
        });
    }
}
