/*
 * Asks the server whether a task can be audited by passing the task id to isCanAuditTask
 * asynchronously, and reports to the CMSCanAuditListener given at construction. canAudit obtains
 * the service through NetClient with a new HeaderInterceptor and PublicData's base URL. The
 * callback calls canAuditComplete or canAuditFail.
 */
package com.alnelix.web.ui.display.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.util.PublicData;
import com.alnelix.web.entity.CMSHttpPostInteface;
import com.alnelix.web.ui.display.model.CMSCanAuditInfo;
import com.alnelix.web.ui.display.presenter.CMSCanAuditListener;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CMSCanAuditApi {

    private CMSCanAuditListener listener;

    public CMSCanAuditApi(CMSCanAuditListener listener) {
        this.listener = listener;
    }


    public void canAudit(String taskId) {
        CMSHttpPostInteface auditInteface = NetClient.getInstance().initLocationManager(CMSHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl());
        auditInteface.isCanAuditTask(taskId).enqueue(new Callback<CMSCanAuditInfo>() {
            @Override
            public void onResponse(Call<CMSCanAuditInfo> call, Response<CMSCanAuditInfo> response) {
                // There is no isStatus check here: any 200 reply with a body goes to
                // canAuditComplete, so the listener must read the answer itself. Only other codes,
                // a missing body or onFailure yield canAuditFail.
                if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null) {
                        listener.canAuditComplete(response.body());
                } else {
                    listener.canAuditFail();
                }
            }

            @Override
            public void onFailure(Call<CMSCanAuditInfo> call, Throwable t) {
                listener.canAuditFail();
            }
        });

    }

}
