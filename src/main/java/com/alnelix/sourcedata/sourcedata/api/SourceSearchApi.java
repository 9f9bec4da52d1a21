/*
 * Runs a source search against the server at a given url and reports to a SourceSearchListener.
 * The reply is read as a string and parsed here with Gson. Both the completed and failed callbacks
 * receive the original isMore flag and request, so several overlapping searches can be told apart.
 * A status other than 200, a parse error and a transport failure all reach sourceSearchFailed.
 */
package com.alnelix.sourcedata.sourcedata.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.sourcedata.api.ApiInterface;
import com.alnelix.sourcedata.sourcedata.listener.SourceSearchListener;
import com.alnelix.sourcedata.sourcedata.model.SourceSearchReq;
import com.alnelix.sourcedata.sourcedata.model.SourceSearchResp;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SourceSearchApi {
    public SourceSearchListener listener;
    public ApiInterface manager;
    public SourceSearchApi(SourceSearchListener listener1){
        listener = listener1;
    }

    /**
     * isMore and req are passed back in every callback so the listener can match the reply to its
     * query and act on isMore.
     */
    public void requestData(final boolean isMore, final SourceSearchReq req, String url){
        manager = NetClient.getInstance().initLocationManager(ApiInterface.class,url);
        manager.sourceSearch(req).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(response.code() == 200){
                    try {
                        String data = response.body();
                        SourceSearchResp resp = new Gson().fromJson(data,SourceSearchResp.class);
                        listener.sourceSearchCompleted(isMore,req,resp);

                    } catch (JsonSyntaxException jse){
                        listener.sourceSearchFailed(isMore,req);
                        jse.printStackTrace();
                    }
                } else {
                    listener.sourceSearchFailed(isMore,req);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                listener.sourceSearchFailed(isMore,req);
            }
        });
    }
}
