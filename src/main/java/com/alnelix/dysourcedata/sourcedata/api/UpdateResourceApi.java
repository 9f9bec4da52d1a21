/*
 * Sends one resource update request and reports the outcome to a listener. updateResource builds
 * an ApiInterface from NetClient for the given base URL and enqueues the call. It then calls
 * updateResourceCompleted with the body on HTTP 200, or updateResourceFailed on any other code or
 * a transport failure.
 */
package com.alnelix.dysourcedata.sourcedata.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.dysourcedata.api.ApiInterface;
import com.alnelix.dysourcedata.sourcedata.listener.UpdateResourceListener;
import com.alnelix.dysourcedata.sourcedata.model.UpdateResourceReq;
import com.alnelix.dysourcedata.sourcedata.model.UpdateResourceResp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateResourceApi {
    public UpdateResourceListener listener;
    public ApiInterface manager;

    public UpdateResourceApi(UpdateResourceListener listener){
        this.listener=listener;
    }

    public void updateResource(UpdateResourceReq req, String baseUrl){
        // The manager is rebuilt on every call so each request uses the baseUrl passed in; the
        // field only holds the latest one.
        manager = NetClient.getInstance().initLocationManager(ApiInterface.class, baseUrl);

        manager.updateResource(req).enqueue(new Callback<UpdateResourceResp>() {
            @Override
            public void onResponse(Call<UpdateResourceResp> call, Response<UpdateResourceResp> response) {
                // Only an exact 200 counts as success; a 201 or 204 is reported through
                // updateResourceFailed just like a 500.
                if(response.code()==200){
                    listener.updateResourceCompleted(response.body());
                }else{
                    listener.updateResourceFailed();
                }
            }

            @Override
            public void onFailure(Call<UpdateResourceResp> call, Throwable t) {
                listener.updateResourceFailed();

            }
        });

    }
}
