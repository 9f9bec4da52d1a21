/*
 * Fetches the censor detail history for a guid and reports it to a TVHistoryListener. history
 * enqueues getCensorDetailOpition on the NetClient service; a reply with HTTP 200, a body and
 * status true goes to historySucess.
 */
package com.alnelix.tv.ui.display.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.util.PublicData;
import com.alnelix.tv.entitiy.TVHttpPostInteface;
import com.alnelix.tv.ui.display.model.TVHistoryInfo;
import com.alnelix.tv.ui.display.presenter.TVHistoryListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TVHistoryApi {

    /**
     * Receives the outcome of every history call made through this instance.
     */
    private TVHistoryListener listener;

    public TVHistoryApi(TVHistoryListener listener) {
        this.listener = listener;
    }

    public void history(String guid) {
        NetClient.getInstance().initLocationManager(TVHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl())
                .getCensorDetailOpition(guid)
                .enqueue(new Callback<TVHistoryInfo>() {
                    @Override
                    public void onResponse(Call<TVHistoryInfo> call, Response<TVHistoryInfo> response) {
                        if (response.code() == 200 && response.body() != null && response.body().isStatus()) {
                            listener.historySucess(response.body());
                        } else {
                            // historyFail carries no detail, so a false status, a bad code and a
                            // missing body all look the same to the listener.
                            listener.historyFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<TVHistoryInfo> call, Throwable t) {
                        listener.historyFail();
                    }
                });
    }

}
