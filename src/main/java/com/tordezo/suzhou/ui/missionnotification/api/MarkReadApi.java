/*
 * Sends a mark-read request to a service at the given base url and tells a MarkReadListener
 * whether it succeeded.
 */
package com.tordezo.suzhou.ui.missionnotification.api;

import android.support.annotation.NonNull;

import com.alnelix.bizbase.net.NetClient;
import com.tordezo.suzhou.api.ApiInterface;
import com.tordezo.suzhou.ui.missionnotification.listener.MarkReadListener;
import com.tordezo.suzhou.ui.missionnotification.model.MarkReadReq;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MarkReadApi {
    private MarkReadListener listener;

    public MarkReadApi(MarkReadListener listener) {
        this.listener = listener;
    }

    public void markRead(MarkReadReq dto, String url) {
        // A client for the url passed in is built on every call, so callers choose the endpoint
        // per request.
        NetClient.getInstance().initLocationManager(ApiInterface.class, url).markread(dto).enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                // Success needs both HTTP 200 and a non-null body; a 200 with no body, any other
                // status and a transport error all end in markReadFail.
                if (response.code() == 200 && response.body() != null) {
                    listener.markReadSuccess();
                } else {
                    listener.markReadFail();
                }
            }

            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                listener.markReadFail();
            }
        });
    }
}
