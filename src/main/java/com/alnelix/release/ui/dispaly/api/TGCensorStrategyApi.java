/*
 * Checks the censor strategy for a guid and reports the result to a TGCensorStrategyListener. The
 * reply is wrapped in a BaseResultEntity that holds a list of TGCensorStragyInfo. The call runs
 * asynchronously through NetClient, and each request ends in exactly one of censorStrategyComplete
 * or censorStrategyFail.
 */
package com.alnelix.release.ui.dispaly.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.entity.info.BaseResultEntity;
import com.alnelix.common.util.PublicData;
import com.alnelix.release.entity.TGHttpPostInteface;
import com.alnelix.release.ui.dispaly.model.TGCensorStragyInfo;
import com.alnelix.release.ui.dispaly.presenter.TGCensorStrategyListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TGCensorStrategyApi {

    private TGCensorStrategyListener listener;

    public TGCensorStrategyApi(TGCensorStrategyListener listener) {
        this.listener = listener;
    }

    /**
     * Passes guid straight to censorStrategyExist; the base URL comes from PublicData on every
     * call.
     */
    public void censorStrategy(String guid) {
        NetClient.getInstance()
                .initLocationManager(TGHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl())
                .censorStrategyExist(guid)
                .enqueue(new Callback<BaseResultEntity<List<TGCensorStragyInfo>>>() {
                    @Override
                    public void onResponse(Call<BaseResultEntity<List<TGCensorStragyInfo>>> call, Response<BaseResultEntity<List<TGCensorStragyInfo>>> response) {
                        // All three conditions must hold, and the order matters: the null check
                        // short-circuits before isStatus could be called on a missing body. For
                        // example, HTTP 200 with status false goes to censorStrategyFail.
                        if (response.code() == 200 && response.body() != null && response.body().isStatus()) {
                            // Hands over the whole wrapper, not just the list, so the listener
                            // unwraps the list itself.
                            listener.censorStrategyComplete(response.body());
                        } else {
                            listener.censorStrategyFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResultEntity<List<TGCensorStragyInfo>>> call, Throwable t) {
                        // Transport errors and replies that cannot be converted are reported the
                        // same way as a rejected status.
                        listener.censorStrategyFail();
                    }
                });
    }
}
