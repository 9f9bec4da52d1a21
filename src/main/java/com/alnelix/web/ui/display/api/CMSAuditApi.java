/*
 * Sends a manuscript audit request asynchronously and reports the outcome to the
 * CMSCMSAuditListener given at construction. audit builds the CMSHttpPostInteface from NetClient
 * with a new HeaderInterceptor and PublicData's base URL, then enqueues auditManuscript with the
 * caller's map. The callback then calls exactly one of auditComplete or auditFail.
 */
package com.alnelix.web.ui.display.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.util.PublicData;
import com.alnelix.web.entity.CMSHttpPostInteface;
import com.alnelix.web.ui.display.model.CMSAuditInfo;
import com.alnelix.web.ui.display.presenter.CMSCMSAuditListener;

import java.net.HttpURLConnection;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CMSAuditApi {

    private CMSCMSAuditListener listener;

    public CMSAuditApi(CMSCMSAuditListener listener) {
        this.listener = listener;
    }


    public void audit(Map<String,String> params) {
        CMSHttpPostInteface auditInteface = NetClient.getInstance().initLocationManager(CMSHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl());
        auditInteface.auditManuscript(params).enqueue(new Callback<CMSAuditInfo>() {
            @Override
            public void onResponse(Call<CMSAuditInfo> call, Response<CMSAuditInfo> response) {
                // Only HTTP 200 with a parsed body goes on; any other code, even 201 or 204,
                // reports auditFail.
                if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null) {
                    // A 200 reply whose isStatus is false still counts as a failure, so
                    // auditComplete only ever sees bodies with status set.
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
            public void onFailure(Call<CMSAuditInfo> call, Throwable t) {
                listener.auditFail();
            }
        });

    }

}
