/*
 * Sends an add-folder request to the server at a caller-given url and reports the outcome to the
 * AddFolderListener given at construction. The reply is fetched as a raw string and parsed here
 * with Gson, so a malformed body leads to addFolderFailed instead of an uncaught exception. On
 * success the listener receives the parsed reply together with the caller's name.
 */
package com.alnelix.sourcedata.sourcedata.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.sourcedata.api.ApiInterface;
import com.alnelix.sourcedata.sourcedata.listener.AddFolderListener;
import com.alnelix.sourcedata.sourcedata.model.AddFolderReq;
import com.alnelix.sourcedata.sourcedata.model.AddFolderResp;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddFolderApi {
    public AddFolderListener listener;
    public ApiInterface manager;
    public AddFolderApi(AddFolderListener listener2){
        listener = listener2;
    }

    /**
     * name is never sent to the server; the callback captures it and returns it with the parsed
     * reply so the listener knows which folder the reply is about.
     */
    public void addFolder(AddFolderReq req, String url,final String name){
        manager = NetClient.getInstance().initLocationManager(ApiInterface.class,url);
        manager.addFolder(req).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Only status 200 counts as success. Any other code, including other 2xx codes,
                // goes to addFolderFailed without reading the body.
                if(response.code() == 200){
                    try {
                        String data = response.body();
                        AddFolderResp resp = new Gson().fromJson(data,AddFolderResp.class);
                        listener.addFolderCompleted(resp,name);
                    } catch (JsonSyntaxException e){
                        e.printStackTrace();
                        listener.addFolderFailed();
                    }
                } else{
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
