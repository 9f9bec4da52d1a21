/*
 * Submits censor target settings built by the caller as a map and reports the outcome to a
 * TVCensorTargetListener. censorTarget enqueues the censorTarget call on the service object
 * NetClient returns for TVHttpPostInteface.
 */
package com.alnelix.tv.ui.display.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.util.PublicData;
import com.alnelix.tv.entitiy.TVHttpPostInteface;
import com.alnelix.tv.ui.display.model.TVCensorTargetInfo;
import com.alnelix.tv.ui.display.presenter.TVCensorTargetListener;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TVCensorTargetApi {

    /**
     * Receives the outcome of every censorTarget call made through this instance.
     */
    private TVCensorTargetListener listener;

    public TVCensorTargetApi(TVCensorTargetListener listener) {
        this.listener = listener;
    }

    public void censorTarget(Map<String, String> map) {
        NetClient.getInstance().initLocationManager(TVHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl())
                .censorTarget(map)
                .enqueue(new Callback<TVCensorTargetInfo>() {
                    @Override
                    public void onResponse(Call<TVCensorTargetInfo> call, Response<TVCensorTargetInfo> response) {
                        // Success needs HTTP 200, a body and status true. A false status, any
                        // other code, a missing body and a transport error all call
                        // censorTargetFail without detail.
                        if (response.code() == 200 && response.body() != null) {
                            if (response.body().isStatus()) {
                                listener.censorTargetComplete(response.body());
                            } else {
                                listener.censorTargetFail();
                            }
                        } else {
                            listener.censorTargetFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<TVCensorTargetInfo> call, Throwable t) {
                        listener.censorTargetFail();
                    }
                });
    }

}
