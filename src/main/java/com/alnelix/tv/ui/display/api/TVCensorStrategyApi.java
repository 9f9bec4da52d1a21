/*
 * Checks whether censor strategies exist for a guid and reports the result to a
 * TVCensorStrategyListener. censorStrategy enqueues censorStrategyExist on the NetClient service,
 * and the reply is typed as a BaseResultEntity wrapping a list of TVCensorStragyInfo.
 */
package com.alnelix.tv.ui.display.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.entity.info.BaseResultEntity;
import com.alnelix.common.util.PublicData;
import com.alnelix.tv.entitiy.TVHttpPostInteface;
import com.alnelix.tv.ui.display.model.TVCensorStragyInfo;
import com.alnelix.tv.ui.display.presenter.TVCensorStrategyListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TVCensorStrategyApi {

    /**
     * Receives the outcome of every censorStrategy call made through this instance.
     */
    private TVCensorStrategyListener listener;

    public TVCensorStrategyApi(TVCensorStrategyListener listener) {
        this.listener = listener;
    }

    public void censorStrategy(String guid) {
        NetClient.getInstance().initLocationManager(TVHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl())
                .censorStrategyExist(guid)
                .enqueue(new Callback<BaseResultEntity<List<TVCensorStragyInfo>>>() {
                    @Override
                    public void onResponse(Call<BaseResultEntity<List<TVCensorStragyInfo>>> call, Response<BaseResultEntity<List<TVCensorStragyInfo>>> response) {
                        // One combined test: HTTP 200, a non-null body and status true. The whole
                        // wrapper, not just its list, is handed to the listener.
                        if (response.code() == 200 && response.body() != null && response.body().isStatus()) {
                            listener.censorStrategyComplete(response.body());
                        } else {
                            // Covers non-200 codes, a missing body and a false status alike; the
                            // listener cannot tell them apart.
                            listener.censorStrategyFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResultEntity<List<TVCensorStragyInfo>>> call, Throwable t) {
                        listener.censorStrategyFail();
                    }
                });
    }
}
