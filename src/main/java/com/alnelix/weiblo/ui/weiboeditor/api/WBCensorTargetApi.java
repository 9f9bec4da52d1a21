/*
 * Requests the latest target node of a review task, with parameters from the caller's map, and
 * forwards the result to WBCensorTargetListener. The call is enqueued, so censorTarget returns at
 * once, and exactly one callback fires later. The service comes from NetClient, using the base URL
 * from PublicData and a HeaderInterceptor.
 */
package com.alnelix.weiblo.ui.weiboeditor.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.util.PublicData;
import com.alnelix.weiblo.entity.WBHttpPostInteface;
import com.alnelix.weiblo.ui.weiboeditor.model.WBCensorTargetInfo;
import com.alnelix.weiblo.ui.weiboeditor.presenter.WBCensorTargetListener;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 关于: 任务最新目标节点
 */

public class WBCensorTargetApi {
    private WBCensorTargetListener listener;

    public WBCensorTargetApi(WBCensorTargetListener listener) {
        this.listener = listener;
    }

    public void censorTarget(Map<String, String> map) {

        NetClient.getInstance().initLocationManager(WBHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl())
                .censorTarget(map)
                .enqueue(new Callback<WBCensorTargetInfo>() {
                    @Override
                    public void onResponse(Call<WBCensorTargetInfo> call, Response<WBCensorTargetInfo> response) {

                        // Only HTTP 200 with a body whose status is true reaches
                        // censorTargetComplete; a false status and an HTTP error both end in
                        // censorTargetFail with no detail.
                        if (response.code() == 200 && response.body() != null) {
                            if (response.body().isStatus()) {
                                listener.censorTargetComplete(response.body());
                            } else
                                listener.censorTargetFail();
                        } else
                            listener.censorTargetFail();
                    }

                    @Override
                    public void onFailure(Call<WBCensorTargetInfo> call, Throwable t) {
                        // Network or parsing errors are reported through the same failure
                        // callback.
                        listener.censorTargetFail();
                    }
                });

    }
}
