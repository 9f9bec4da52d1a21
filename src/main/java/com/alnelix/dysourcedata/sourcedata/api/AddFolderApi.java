/*
 * Posts an AddFolderReq to the service at url, receives the reply as a raw String and parses it
 * with Gson into AddFolderResp before notifying the AddFolderListener. The name argument is never
 * sent; it is held by the callback and handed back unchanged with the result in
 * addFolderCompleted. HTTP 200 with parseable JSON completes. Other status codes, transport
 * failures and malformed JSON all end in addFolderFailed.
 */
package com.alnelix.dysourcedata.sourcedata.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.dysourcedata.api.ApiInterface;
import com.alnelix.dysourcedata.sourcedata.listener.AddFolderListener;
import com.alnelix.dysourcedata.sourcedata.model.AddFolderReq;
import com.alnelix.dysourcedata.sourcedata.model.AddFolderResp;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddFolderApi {

    public ApiInterface manager;
    public AddFolderListener listener;

    public AddFolderApi(AddFolderListener listener) {
        this.listener = listener;
    }

    public void addFolder(AddFolderReq req, String url, String name) {
        manager = NetClient.getInstance().initLocationManager(ApiInterface.class, url);
        Call<String> call = manager.addFolder(req);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.code() == 200) {
                    try {
                        String temp = response.body();
                        Gson gson = new Gson();//Json的解析类对象
                        AddFolderResp resp = gson.fromJson(temp, AddFolderResp.class);
                        listener.addFolderCompleted(resp, name);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        listener.addFolderFailed();
                    }
                } else {
                    listener.addFolderFailed();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                listener.addFolderFailed();
            }
        });
    }
}
