/*
 * Sends an audit request for a manuscript and reports the outcome to a TVAuditListener. audit gets
 * a service object from NetClient, passing TVHttpPostInteface, a new HeaderInterceptor and the
 * base URL from PublicData, then enqueues auditManuscript with the given map. The method returns
 * at once, and the outcome arrives later in the callback.
 */
package com.alnelix.tv.ui.display.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.util.PublicData;
import com.alnelix.tv.entitiy.TVHttpPostInteface;
import com.alnelix.tv.ui.display.model.TVAuditInfo;
import com.alnelix.tv.ui.display.presenter.TVAuditListener;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TVAuditApi {

    /**
     * Fixed at construction; it receives the outcome of every audit call made through this
     * instance.
     */
    private TVAuditListener listener;

    public TVAuditApi(TVAuditListener listener) {
        this.listener = listener;
    }

    public void audit(Map<String, String> map) {
        NetClient.getInstance().initLocationManager(TVHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl())
                .auditManuscript(map)
                .enqueue(new Callback<TVAuditInfo>() {
                    @Override
                    public void onResponse(Call<TVAuditInfo> call, Response<TVAuditInfo> response) {
                        // Success needs HTTP 200, a non-null body and status true. A 200 reply
                        // with status false, any other code, a missing body or a transport error
                        // each end in auditFail, which carries no detail.
                        if (response.code() == 200 && response.body() != null) {
                            if (response.body().isStatus()) {
                                listener.auditComplete(response.body());
                            } else {
                                listener.auditFail();
                            }
                        } else {
                            listener.auditFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<TVAuditInfo> call, Throwable t) {
                        listener.auditFail();
                    }
                });
    }

}
