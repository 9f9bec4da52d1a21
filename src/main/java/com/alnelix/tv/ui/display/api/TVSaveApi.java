/*
 * Saves or updates a manuscript from a TVSaveReq and reports the outcome to a TVSaveListener. save
 * sends the request object through saveOrUpdate on the NetClient service, unlike the map-based
 * calls here, and enqueues it. TVDetailActivity builds the request and reacts by finishing on
 * success or showing a toast on failure.
 */
package com.alnelix.tv.ui.display.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.util.PublicData;
import com.alnelix.tv.entitiy.TVHttpPostInteface;
import com.alnelix.tv.ui.display.model.TVSaveInfo;
import com.alnelix.tv.ui.display.model.TVSaveReq;
import com.alnelix.tv.ui.display.presenter.TVSaveListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TVSaveApi {

    /**
     * Receives every save outcome, whether success or failure.
     */
    private TVSaveListener listener;

    public TVSaveApi(TVSaveListener listener) {
        this.listener = listener;
    }

    public void save(TVSaveReq req) {
        NetClient.getInstance().initLocationManager(TVHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl())
                .saveOrUpdate(req)
                .enqueue(new Callback<TVSaveInfo>() {
                    @Override
                    public void onResponse(Call<TVSaveInfo> call, Response<TVSaveInfo> response) {
                        if (response.code() == 200 && response.body() != null) {
                            if (response.body().isStatus()) {
                                listener.saveComplete(response.body());
                            } else {
                                // When the server replies but reports status false, its msg is
                                // passed on; TVDetailActivity shows it when it is non-empty.
                                listener.saveFail(response.body().getMsg());
                            }
                        } else {
                            // A non-200 code, a missing body and, below, a transport error pass
                            // null, and TVDetailActivity then shows its fixed fallback text.
                            listener.saveFail(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<TVSaveInfo> call, Throwable t) {
                        listener.saveFail(null);
                    }
                });
    }

}
