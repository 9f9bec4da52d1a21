/*
 * Posts an UpdateFolderResourceReq to the service at url, takes the reply as a raw String and
 * parses it with Gson into UpdateFolderResourceResp for the UpdateFolderResourceListener. The name
 * argument is never sent; the callback holds it and returns it unchanged with the result. HTTP 200
 * with parseable JSON completes. Other statuses, transport failures and malformed JSON all call
 * updateFolderResourceFailed, which receives no name.
 */
package com.alnelix.dysourcedata.sourcedata.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.dysourcedata.api.ApiInterface;
import com.alnelix.dysourcedata.sourcedata.listener.UpdateFolderResourceListener;
import com.alnelix.dysourcedata.sourcedata.model.UpdateFolderResourceReq;
import com.alnelix.dysourcedata.sourcedata.model.UpdateFolderResourceResp;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateFolderResourceApi {

    public ApiInterface manager;
    public UpdateFolderResourceListener listener;

    public UpdateFolderResourceApi(UpdateFolderResourceListener listener) {
        this.listener = listener;
    }

    /**
     * The request is enqueued and this method returns before any listener callback runs.
     */
    public void updateFolderResource(UpdateFolderResourceReq req, String url, String name) {
        manager = NetClient.getInstance().initLocationManager(ApiInterface.class, url);
        Call<String> call = manager.updateFolderResource(req);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.code() == 200) {
                    try {
                        String temp = response.body();
                        Gson gson = new Gson();//Json的解析类对象
                        UpdateFolderResourceResp resp = gson.fromJson(temp, UpdateFolderResourceResp.class);
                        listener.updateFolderResourceCompleted(resp, name);
                    } catch (JsonSyntaxException e) {
                        // Malformed JSON is logged and turned into a failure callback instead of
                        // escaping the callback.
                        e.printStackTrace();
                        listener.updateFolderResourceFailed();
                    }
                } else {
                    listener.updateFolderResourceFailed();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                listener.updateFolderResourceFailed();
            }
        });
    }
}
