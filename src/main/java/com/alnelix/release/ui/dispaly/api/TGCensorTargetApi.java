/*
 * Submits a censor target request from a parameter map and reports the outcome to a
 * TGCensorTargetListener. The request is queued asynchronously through NetClient. On HTTP 200 the
 * body's status flag chooses between censorTargetComplete, which receives the TGCensorTargetInfo,
 * and censorTargetFail; every other outcome also goes to censorTargetFail.
 */
package com.alnelix.release.ui.dispaly.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.util.PublicData;
import com.alnelix.release.entity.TGHttpPostInteface;
import com.alnelix.release.ui.dispaly.model.TGCensorTargetInfo;
import com.alnelix.release.ui.dispaly.presenter.TGCensorTargetListener;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TGCensorTargetApi {

    private TGCensorTargetListener listener;

    public TGCensorTargetApi(TGCensorTargetListener listener) {
        this.listener = listener;
    }

    /**
     * The map is forwarded unchanged to censorTarget; the base URL is read from PublicData at each
     * call.
     */
    public void censorTarget(Map<String, String> map) {
        NetClient.getInstance()
                .initLocationManager(TGHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl())
                .censorTarget(map)
                .enqueue(new Callback<TGCensorTargetInfo>() {
                    @Override
                    public void onResponse(Call<TGCensorTargetInfo> call, Response<TGCensorTargetInfo> response) {
                        // Only code 200 with a body is inspected further; a 404, for example, goes
                        // straight to failure.
                        if (response.code() == 200 && response.body() != null) {
                            // When the flag is false, failure is reported without the body, so any
                            // server message is lost here.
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
                    public void onFailure(Call<TGCensorTargetInfo> call, Throwable t) {
                        // Covers network errors and conversion failures, again with no detail.
                        listener.censorTargetFail();
                    }
                });
    }
}
