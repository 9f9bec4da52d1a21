/*
 * Sends a LoadAppReq to the service at url, takes the reply as a raw String and parses it with
 * Gson into LoadAppResp for the LoadAppListener. Each call obtains an ApiInterface for the url,
 * enqueues the request and returns at once. HTTP 200 with parseable JSON reaches loadAppCompleted.
 * Other statuses, transport failures and malformed JSON all call loadAppFailed.
 */
package com.alnelix.dysourcedata.sourcedata.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.dysourcedata.api.ApiInterface;
import com.alnelix.dysourcedata.sourcedata.listener.LoadAppListener;
import com.alnelix.dysourcedata.sourcedata.model.LoadAppReq;
import com.alnelix.dysourcedata.sourcedata.model.LoadAppResp;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoadAppApi {

    public ApiInterface manager;
    public LoadAppListener listener;

    public LoadAppApi(LoadAppListener listener) {
        this.listener = listener;
    }

    public void loadApp(LoadAppReq req, String url) {
        manager = NetClient.getInstance().initLocationManager(ApiInterface.class, url);
        Call<String> call = manager.loadApp(req);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.code() == 200) {
                    try {
                        String temp = response.body();
                        Gson gson = new Gson();//Json的解析类对象
                        LoadAppResp resp = gson.fromJson(temp, LoadAppResp.class);
                        listener.loadAppCompleted(resp);
                    } catch (JsonSyntaxException e) {
                        // A JSON syntax error is logged and then reported as a failure, so the
                        // listener hears back on this path too.
                        e.printStackTrace();
                        listener.loadAppFailed();
                    }
                } else {
                    listener.loadAppFailed();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                listener.loadAppFailed();
            }
        });
    }
}
