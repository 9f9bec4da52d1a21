/*
 * Sends a LoadAppReq to the server at the given url and delivers the result to a LoadAppListener.
 * The body arrives as a string and is parsed into LoadAppResp with a new Gson instance for each
 * reply. A status other than 200, a parse error or a transport failure each ends in loadAppFailed.
 */
package com.alnelix.sourcedata.sourcedata.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.sourcedata.api.ApiInterface;
import com.alnelix.sourcedata.sourcedata.listener.LoadAppListener;
import com.alnelix.sourcedata.sourcedata.model.LoadAppReq;
import com.alnelix.sourcedata.sourcedata.model.LoadAppResp;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoadAppApi {
    public LoadAppListener listener;
    public ApiInterface manager;
    public LoadAppApi(LoadAppListener listener2){
        listener = listener2;
    }
    /**
     * manager is replaced on every call, so after several calls it refers to the client for the
     * latest url. The callback itself never reads the field.
     */
    public void loadApp(LoadAppReq req, String url){
        manager = NetClient.getInstance().initLocationManager(ApiInterface.class,url);
        manager.loadApp(req).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(response.code() == 200){
                    try {
                        String data = response.body();
                        // If the body is null, Gson returns null rather than throwing, so
                        // loadAppCompleted can receive a null resp.
                        LoadAppResp resp = new Gson().fromJson(data,LoadAppResp.class);
                        listener.loadAppCompleted(resp);

                    } catch (JsonSyntaxException jse){
                        jse.printStackTrace();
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
