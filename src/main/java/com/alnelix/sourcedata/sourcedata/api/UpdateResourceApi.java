/*
 * Sends an UpdateResourceReq to the server at the given url and reports to an
 * UpdateResourceListener. Retrofit decodes the body into UpdateResourceResp, so there is no parse
 * step or exception handling here. Outcomes are told apart only by status code and whether the
 * transport succeeded.
 */
package com.alnelix.sourcedata.sourcedata.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.sourcedata.api.ApiInterface;
import com.alnelix.sourcedata.sourcedata.listener.UpdateResourceListener;
import com.alnelix.sourcedata.sourcedata.model.UpdateResourceReq;
import com.alnelix.sourcedata.sourcedata.model.UpdateResourceResp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateResourceApi {
    public UpdateResourceListener listener;
    public ApiInterface manager;
    public UpdateResourceApi(UpdateResourceListener listener2){
        listener = listener2;
    }

    public void updateResource(UpdateResourceReq req, String url){
        manager = NetClient.getInstance().initLocationManager(ApiInterface.class,url);
        manager.updateResource(req).enqueue(new Callback<UpdateResourceResp>() {
            @Override
            public void onResponse(Call<UpdateResourceResp> call, Response<UpdateResourceResp> response) {
                // Status 200 passes the decoded body on without any check. Any other code, or a
                // transport failure, calls updateResourceFailed, which receives no request data,
                // so the caller must track which update it refers to.
                if(response.code() == 200){
                    listener.updateResourceCompleted(response.body());
                } else {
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
