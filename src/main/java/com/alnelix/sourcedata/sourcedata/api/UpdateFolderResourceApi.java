/*
 * Sends a folder-resource update to the server at the given url and reports to an
 * UpdateFolderResourceListener. The reply comes back as a string and is parsed into
 * UpdateFolderResourceResp with Gson. A body that is not valid JSON for that type therefore leads
 * to updateFolderResourceFailed rather than an uncaught exception. Success returns the parsed
 * reply with the caller's name, but the failure callback takes no arguments at all.
 */
package com.alnelix.sourcedata.sourcedata.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.sourcedata.api.ApiInterface;
import com.alnelix.sourcedata.sourcedata.listener.UpdateFolderResourceListener;
import com.alnelix.sourcedata.sourcedata.model.UpdateFolderResourceReq;
import com.alnelix.sourcedata.sourcedata.model.UpdateFolderResourceResp;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateFolderResourceApi {
    public UpdateFolderResourceListener listener;
    public ApiInterface manager;
    public UpdateFolderResourceApi(UpdateFolderResourceListener listener2){
        listener = listener2;
    }

    /**
     * name is handed back with the result so the listener knows which folder was updated.
     */
    public void updateFolderResource(UpdateFolderResourceReq req, String url, final String name){
        // A fresh ApiInterface for url is stored in manager on each call. The callback captures
        // name rather than reading any field, so later calls do not change what this reply
        // reports.
        manager = NetClient.getInstance().initLocationManager(ApiInterface.class,url);
        manager.updateFolderResource(req).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(response.code() == 200){
                    try {
                        String data = response.body();
                        // A null body parses to null without throwing, so
                        // updateFolderResourceCompleted may receive a null resp together with a
                        // valid name.
                        UpdateFolderResourceResp resp = new Gson().fromJson(data,UpdateFolderResourceResp.class);
                        listener.updateFolderResourceCompleted(resp,name);
                    } catch (JsonSyntaxException e){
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
