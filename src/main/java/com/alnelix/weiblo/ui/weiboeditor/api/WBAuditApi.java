/*
 * Sends a manuscript audit request built from the caller's form map and reports the outcome to the
 * listener given at construction. The call is enqueued, so audit returns at once, and exactly one
 * of auditComplete or auditFail fires later. The service comes from NetClient, using the base URL
 * from PublicData and a HeaderInterceptor.
 */
package com.alnelix.weiblo.ui.weiboeditor.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.util.PublicData;
import com.alnelix.weiblo.entity.WBHttpPostInteface;
import com.alnelix.weiblo.ui.weiboeditor.model.WBAuditInfo;
import com.alnelix.weiblo.ui.weiboeditor.presenter.WBAuditListener;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 关于: 审核 api
 */

public class WBAuditApi {
    private WBAuditListener listener;

    public WBAuditApi(WBAuditListener listener) {
        this.listener = listener;
    }

    public void audit(Map<String, String> map) {

        NetClient.getInstance().initLocationManager(WBHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl())
                .auditManuscript(map)
                .enqueue(new Callback<WBAuditInfo>() {

                    @Override
                    public void onResponse(Call<WBAuditInfo> call, Response<WBAuditInfo> response) {

                        // Success needs all three conditions: HTTP 200, a parsed body, and status
                        // true in that body. A 200 response whose body has status false is
                        // reported as a plain failure with no detail.
                        if (response.code() == 200 && response.body() != null) {
                            if (response.body().isStatus()) {
                                listener.auditComplete(response.body());
                            } else
                                listener.auditFail();

                        } else
                            listener.auditFail();
                    }

                    @Override
                    public void onFailure(Call<WBAuditInfo> call, Throwable t) {
                        // Network and conversion errors arrive here, and the listener cannot tell
                        // them apart from a rejection by the server.
                        listener.auditFail();
                    }
                });

    }
}
