/*
 * Sends a map of string fields as a submit request and reports the outcome to the listener given
 * at construction. Each call builds a client through NetClient with a header interceptor and the
 * base URL from PublicData, then enqueues the call so that it runs asynchronously. The result is
 * sorted into three cases: HTTP failure or an empty body, a body whose status flag is false, and a
 * successful body. Only the last case reaches submitComplete.
 */
package com.alnelix.tv.ui.display.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.util.PublicData;
import com.alnelix.tv.entitiy.TVHttpPostInteface;
import com.alnelix.tv.ui.display.model.TVSubmitInfo;
import com.alnelix.tv.ui.display.presenter.TVSubmitListener;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TVSubmitApi {
    /**
     * Set once in the constructor and shared by every submit call; each enqueued call reports to
     * it through exactly one of its two methods.
     */
    private TVSubmitListener listener;

    public TVSubmitApi(TVSubmitListener listener) {
        this.listener = listener;
    }

    public void submit(Map<String, String> map) {
        NetClient.getInstance()
                .initLocationManager(TVHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl())
                .submit(map)
                .enqueue(new Callback<TVSubmitInfo>() {
                    @Override
                    public void onResponse(Call<TVSubmitInfo> call, Response<TVSubmitInfo> response) {
                        // Only code 200 counts as success, so 201 or 204 also fails here, and a
                        // 200 with a null body fails too; in both cases no message is passed.
                        if (response.code() != 200 || response.body() == null) {
                            listener.submitFail(null);
                        } else {
                            if (response.body().isStatus()) {
                                listener.submitComplete(response.body());
                            } else {
                                listener.submitFail(response.body().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<TVSubmitInfo> call, Throwable e) {
                        // Network or conversion errors also pass null, so the listener cannot tell
                        // them apart from a bad HTTP status.
                        listener.submitFail(null);
                    }
                });

    }
}
