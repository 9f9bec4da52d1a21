/*
 * Sends a combination audit request built from the caller's map, then turns the reply into one of
 * two listener calls. auditConbinationSuccess carries no data, and every other outcome calls
 * auditConbinationFail.
 */
package com.alnelix.wechat.ui.combination.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.entity.info.CommInfo;
import com.alnelix.common.util.PublicData;
import com.alnelix.wechat.entity.WXHttpPostInteface;
import com.alnelix.wechat.ui.combination.presenter.AuditConbinationListener;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AuditConbinationApi {

    private AuditConbinationListener listener;

    /**
     * The listener is called without a null check, so it must not be null.
     */
    public AuditConbinationApi(AuditConbinationListener listener) {
        this.listener = listener;
    }

    /**
     * 审核组合
     */
    public void auditConbination(Map<String, String> map) {
        // The map goes to the interface call unchanged. This class adds no keys and checks none,
        // so the caller must supply every field the audit needs.
        NetClient.getInstance().initLocationManager(WXHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl())
                .auditConbination(map)
                .enqueue(new Callback<CommInfo>() {
                    @Override
                    public void onResponse(Call<CommInfo> call, Response<CommInfo> response) {
                        // A 200 with a body is required before the status is read. Status false,
                        // another HTTP code, a null body and a transport failure all end in
                        // auditConbinationFail, so the listener cannot tell them apart.
                        if (response.code() == 200 && response.body() != null) {
                            if (response.body().isStatus()) {
                                listener.auditConbinationSuccess();
                            } else {
                                listener.auditConbinationFail();
                            }

                        } else {
                            listener.auditConbinationFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommInfo> call, Throwable t) {
                        listener.auditConbinationFail();
                    }
                });
    }
}
