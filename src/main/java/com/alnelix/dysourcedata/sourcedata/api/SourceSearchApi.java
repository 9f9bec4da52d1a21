/*
 * Runs a source search for a SourceSearchReq against the service at url, takes the reply as a raw
 * String and parses it with Gson into SourceSearchResp. The call is enqueued and returns at once.
 * Both isMore and the original req are echoed into every listener callback, so the listener sees
 * which query and which kind of load a result or failure belongs to. HTTP 200 with valid JSON
 * completes; everything else fails.
 */
package com.alnelix.dysourcedata.sourcedata.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.dysourcedata.api.ApiInterface;
import com.alnelix.dysourcedata.sourcedata.listener.SourceSearchListener;
import com.alnelix.dysourcedata.sourcedata.model.SourceSearchReq;
import com.alnelix.dysourcedata.sourcedata.model.SourceSearchResp;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SourceSearchApi {
    public ApiInterface manager;
    public SourceSearchListener listener;

    public SourceSearchApi(SourceSearchListener listener) {
        this.listener = listener;
    }

    public void requestData(boolean isMore, SourceSearchReq req, String url) {
        manager = NetClient.getInstance().initLocationManager(ApiInterface.class, url);
        Call<String> call = manager.sourceSearch(req);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.code() == 200) {
                    try {
                        String temp = response.body();
                        Gson gson = new Gson();//Json的解析类对象
                        SourceSearchResp resp = gson.fromJson(temp, SourceSearchResp.class);
                        // The req passed back is the same object the caller sent, which the
                        // callback closure keeps.
                        listener.sourceSearchCompleted(isMore, req, resp);
                    } catch (JsonSyntaxException e) {
                        // Bad JSON is reported with the same isMore and req before the stack trace
                        // is logged.
                        listener.sourceSearchFailed(isMore, req);
                        e.printStackTrace();
                    }
                } else {
                    listener.sourceSearchFailed(isMore, req);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                listener.sourceSearchFailed(isMore, req);
            }
        });
    }
}
