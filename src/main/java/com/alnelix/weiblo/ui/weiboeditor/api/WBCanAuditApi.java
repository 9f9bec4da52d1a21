/*
 * Asks the server whether the task identified by guid can be operated on, and hands the answer to
 * WBCanAuditListener. The request is enqueued, so canAudit returns at once, and exactly one
 * callback fires later.
 */
package com.alnelix.weiblo.ui.weiboeditor.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.util.PublicData;
import com.alnelix.weiblo.entity.WBHttpPostInteface;
import com.alnelix.weiblo.ui.weiboeditor.model.WBCanAuditInfo;
import com.alnelix.weiblo.ui.weiboeditor.presenter.WBCanAuditListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 关于: 任务是否可操作 api
 */

public class WBCanAuditApi {
    private WBCanAuditListener listener;

    public WBCanAuditApi(WBCanAuditListener listener) {
        this.listener = listener;
    }

    public void canAudit(String guid) {

        NetClient.getInstance().initLocationManager(WBHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl())
                .isCanAuditTask(guid)
                .enqueue(new Callback<WBCanAuditInfo>() {

                    @Override
                    public void onResponse(Call<WBCanAuditInfo> call, Response<WBCanAuditInfo> response) {

                        // Unlike the other request classes here, this one never checks status: any
                        // HTTP 200 with a body goes to canAuditComplete, so the listener also
                        // receives bodies whose status is false.
                        if (response.code() == 200 && response.body() != null) {
                            listener.canAuditComplete(response.body());
                        } else
                            listener.canAuditFail();
                    }

                    @Override
                    public void onFailure(Call<WBCanAuditInfo> call, Throwable t) {
                        // Network or conversion errors end here.
                        listener.canAuditFail();
                    }
                });

    }
}
