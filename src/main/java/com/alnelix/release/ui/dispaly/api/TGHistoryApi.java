/*
 * Fetches the censor history for a guid and reports it to a TGHistoryListener. The request runs
 * asynchronously through NetClient, and each request ends in either historySucess with the
 * TGHistoryInfo body or historyFail with no detail.
 */
package com.alnelix.release.ui.dispaly.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.util.PublicData;
import com.alnelix.release.entity.TGHttpPostInteface;
import com.alnelix.release.ui.dispaly.model.TGHistoryInfo;
import com.alnelix.release.ui.dispaly.presenter.TGHistoryListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TGHistoryApi {

    private TGHistoryListener listener;

    public TGHistoryApi(TGHistoryListener listener) {
        this.listener = listener;
    }

    /**
     * Sends guid directly to getCensorDetailOpition; the base URL is read from PublicData on every
     * call.
     */
    public void history(String guid) {
        NetClient.getInstance()
                .initLocationManager(TGHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl())
                .getCensorDetailOpition(guid)

                .enqueue(new Callback<TGHistoryInfo>() {
                    @Override
                    public void onResponse(Call<TGHistoryInfo> call, Response<TGHistoryInfo> response) {
                        // Success needs HTTP 200, a non-null body and a true status flag. The null
                        // check comes first so isStatus is never called on a missing body. For
                        // example, HTTP 200 with status false ends in historyFail.
                        if (response.code() == 200 && response.body() != null && response.body().isStatus()) {
                            listener.historySucess(response.body());
                        } else {
                            listener.historyFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<TGHistoryInfo> call, Throwable t) {
                        // Transport errors and replies that cannot be converted are reported like
                        // any other failure.
                        listener.historyFail();
                    }
                });

    }
}
