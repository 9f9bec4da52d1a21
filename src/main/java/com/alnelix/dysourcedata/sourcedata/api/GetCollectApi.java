/*
 * Fetches one page of collects for a user and folder from the service at url, either unfiltered
 * (getCollect) or filtered by name (searchCollect). Both methods obtain an ApiInterface for the
 * url, enqueue a String call and return at once. The reply is parsed with Gson into
 * GetCollectResp. isMore is never sent; it is echoed into every listener callback so the listener
 * can tell which kind of load finished.
 */
package com.alnelix.dysourcedata.sourcedata.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.dysourcedata.api.ApiInterface;
import com.alnelix.dysourcedata.sourcedata.listener.GetCollectListener;
import com.alnelix.dysourcedata.sourcedata.model.GetCollectResp;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetCollectApi {
    /**
     * Each call overwrites manager, so it reflects only the url of the latest call.
     */
    public ApiInterface manager;
    public GetCollectListener listener;

    public GetCollectApi(GetCollectListener listener) {
        this.listener = listener;
    }

    /**
     * start and limit are forwarded unchanged as strings, with no range or null checks here.
     */
    public void getCollect(boolean isMore, String userId, String folderId, String start,
                           String limit, String url) {
        manager = NetClient.getInstance().initLocationManager(ApiInterface.class, url);
        // The three fixed "1" values are sent as they stand; searchCollect sends the same values
        // plus name.
        Call<String> call = manager.getCollect(userId, "1", folderId, start,
                limit, "1", "1");
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Each outcome reaches the listener with the caller's isMore: the parsed body on
                // 200 with valid JSON, and a failure on bad JSON, another status or a transport
                // error.
                if (response.code() == 200) {
                    try {
                        String temp = response.body();
                        Gson gson = new Gson();//Json的解析类对象
                        GetCollectResp resp = gson.fromJson(temp, GetCollectResp.class);
                        listener.getCollectCompleted(isMore, resp);
                    } catch (JsonSyntaxException e) {
                        // The failure is reported before the stack trace is logged, and nothing is
                        // rethrown from the callback.
                        listener.getCollectFailed(isMore);
                        e.printStackTrace();
                    }
                } else {
                    listener.getCollectFailed(isMore);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                listener.getCollectFailed(isMore);
            }
        });
    }

    /**
     * Same flow as getCollect, but it calls the getCollect overload that also takes name.
     */
    public void searchCollect(boolean isMore, String userId, String folderId, String start,
                           String limit, String name, String url) {
        manager = NetClient.getInstance().initLocationManager(ApiInterface.class, url);
        Call<String> call = manager.getCollect(userId, "1", folderId, start,
                limit, "1", "1", name);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Handling matches getCollect exactly, so filtered and unfiltered results arrive
                // at the same getCollectCompleted and getCollectFailed callbacks.
                if (response.code() == 200) {
                    try {
                        String temp = response.body();
                        Gson gson = new Gson();//Json的解析类对象
                        GetCollectResp resp = gson.fromJson(temp, GetCollectResp.class);
                        listener.getCollectCompleted(isMore, resp);
                    } catch (JsonSyntaxException e) {
                        listener.getCollectFailed(isMore);
                        e.printStackTrace();
                    }
                } else {
                    listener.getCollectFailed(isMore);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                listener.getCollectFailed(isMore);
            }
        });
    }
}
