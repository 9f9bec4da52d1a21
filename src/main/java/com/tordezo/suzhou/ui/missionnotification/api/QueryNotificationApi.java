/*
 * Queries notifications from a service at a caller-given base url, receives the response as raw
 * text and parses it with Gson into QueryNotificationResp. Both overloads follow the same outcome
 * rules: a parsed 200 goes to queryNotificationCompleted, while other statuses, transport errors
 * and malformed JSON go to queryNotificationFailed. The isMore flag is handed back untouched so
 * the listener can tell a refresh from a load-more.
 */
package com.tordezo.suzhou.ui.missionnotification.api;

import android.support.annotation.NonNull;

import com.alnelix.bizbase.net.NetClient;
import com.tordezo.suzhou.api.ApiInterface;
import com.tordezo.suzhou.ui.missionnotification.listener.QueryNotificationListener;
import com.tordezo.suzhou.ui.missionnotification.model.QueryNotificationReq;
import com.tordezo.suzhou.ui.missionnotification.model.QueryNotificationResp;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QueryNotificationApi {
    public QueryNotificationListener listener;
    public ApiInterface manager;

    public QueryNotificationApi(QueryNotificationListener listener) {
        this.listener = listener;
    }

    public void queryNotification(boolean isMore, QueryNotificationReq dto, String url) {

        // The service interface is rebuilt for the given url on every call and overwrites the
        // manager field, so that field holds the one built for the most recent request.
        manager = NetClient.getInstance().initLocationManager(ApiInterface.class, url);
        Call<String> call = manager.queryNotification(dto);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call,
                                   @NonNull Response<String> response) {

                // When the body is null, Gson returns null, so the completed callback receives
                // null. Malformed JSON is printed and then reported through the failed
                // callback.
                if (response.code() == 200) {
                    try {
                        Gson gson = new Gson();
                        QueryNotificationResp resp = gson.fromJson(response.body(), QueryNotificationResp.class);
                        listener.queryNotificationCompleted(isMore, resp);

                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        listener.queryNotificationFailed(isMore);
                    }

                } else {
                    listener.queryNotificationFailed(isMore);
                }
            }

            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                listener.queryNotificationFailed(isMore);
            }
        });
    }

    /**
     * Same flow as the three-argument overload, except that id and path1 are also passed to the
     * ApiInterface method, which decides how they shape the request.
     */
    public void queryNotification(boolean isMore, QueryNotificationReq dto, String url, String id, String path1) {

        manager = NetClient.getInstance().initLocationManager(ApiInterface.class, url);
        Call<String> call = manager.queryNotification(dto, id, path1);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call,
                                   @NonNull Response<String> response) {

                // Here too a null body yields a null response object passed to
                // queryNotificationCompleted, so the listener must accept null.
                if (response.code() == 200) {
                    try {
                        Gson gson = new Gson();
                        QueryNotificationResp resp = gson.fromJson(response.body(), QueryNotificationResp.class);
                        listener.queryNotificationCompleted(isMore, resp);

                    } catch (JsonSyntaxException e) {
                        // Only JsonSyntaxException is caught, and the listener then gets the same
                        // failure callback as for a non-200 status.
                        e.printStackTrace();
                        listener.queryNotificationFailed(isMore);
                    }

                } else {
                    listener.queryNotificationFailed(isMore);
                }
            }

            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                listener.queryNotificationFailed(isMore);
            }
        });
    }
}
