/*
 * Requests face information for one task id and delivers it, parsed, to the listener given at
 * construction. getFaceInfo builds an ApiInterface for the base URL via NetClient, stores it in
 * manager and enqueues the call. The body arrives as a raw String and is turned into
 * GetFaceInfoResp with Gson only after a 200 status.
 */
package com.tordezo.suzhou.ui.mediaqualification.api;

import com.alnelix.bizbase.net.NetClient;
import com.tordezo.suzhou.api.ApiInterface;
import com.tordezo.suzhou.ui.mediaqualification.listener.GetFaceInfoListener;
import com.tordezo.suzhou.ui.mediaqualification.model.GetFaceInfoResp;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetFaceinfoApi {
    public ApiInterface manager;
    private GetFaceInfoListener listener;
    public GetFaceinfoApi(GetFaceInfoListener listener){
        this.listener = listener;
    }

    public void getFaceInfo(String taskId,String baseUrl){
        manager = NetClient.getInstance().initLocationManager(ApiInterface.class, baseUrl);
        Call<String> search = manager.getFaceInfo(taskId);
        search.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.code() == 200){
                    Gson gs = new Gson();
                    // A null body makes Gson return null, so getFaceInfoCompleted can receive null
                    // and its callers need to check for that.
                    GetFaceInfoResp resp = gs.fromJson(response.body(),GetFaceInfoResp.class);
                    listener.getFaceInfoCompleted(resp);
                }else {
                    listener.getFaceInfoFailed();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                listener.getFaceInfoFailed();
            }
        });
    }
}
