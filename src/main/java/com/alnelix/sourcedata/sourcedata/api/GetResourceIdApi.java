/*
 * Asks the server at a given url for a resource id and hands the reply to a GetResourceIdListener.
 * Retrofit converts the body into GetResourceIdResp itself, so there is no Gson step or parse
 * error handling here. Each call first replaces manager with a client for url, so the field holds
 * whichever url was used last.
 */
package com.alnelix.sourcedata.sourcedata.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.sourcedata.api.ApiInterface;
import com.alnelix.sourcedata.sourcedata.listener.GetResourceIdListener;
import com.alnelix.sourcedata.sourcedata.model.GetResourceIdReq;
import com.alnelix.sourcedata.sourcedata.model.GetResourceIdResp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetResourceIdApi {
    public ApiInterface manager;
    public GetResourceIdListener listener;
    public GetResourceIdApi(GetResourceIdListener listener1){
        listener = listener1;
    }

    /**
     * filePath and fileName are handed back with the reply so the caller can tell which resource
     * the id answers.
     */
    public void getResourceId(final String filePath, final String fileName, GetResourceIdReq req, String url){
        manager = NetClient.getInstance().initLocationManager(ApiInterface.class,url);
        manager.getResourceId(req).enqueue(new Callback<GetResourceIdResp>() {
            @Override
            public void onResponse(Call<GetResourceIdResp> call, Response<GetResourceIdResp> response) {
                // A 200 reply passes response.body() to the listener as is, without any check. Any
                // other status, or a transport failure, calls getResourceIdFailed, which carries
                // no detail.
                if(response.code() == 200){
                    listener.getResourceIdCompleted(filePath,fileName,response.body());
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
