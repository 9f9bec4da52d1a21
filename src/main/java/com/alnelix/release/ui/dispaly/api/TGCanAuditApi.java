/*
 * Asks the server whether the task with the given id can be audited and passes the answer to a
 * TGCanAuditListener. The request is queued asynchronously through NetClient, and each request
 * ends in either canAuditComplete or canAuditFail.
 */
package com.alnelix.release.ui.dispaly.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.util.PublicData;
import com.alnelix.release.entity.TGHttpPostInteface;
import com.alnelix.release.ui.dispaly.model.TGCanAuditInfo;
import com.alnelix.release.ui.dispaly.presenter.TGCanAuditListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TGCanAuditApi {

    private TGCanAuditListener listener;

    public TGCanAuditApi(TGCanAuditListener listener) {
        this.listener = listener;
    }

    /**
     * Sends taskId unchanged to isCanAuditTask, with the base URL taken from PublicData at call
     * time.
     */
    public void canAudit(String taskId) {
        NetClient.getInstance()
                .initLocationManager(TGHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl())
                .isCanAuditTask(taskId)
                .enqueue(new Callback<TGCanAuditInfo>() {
                    @Override
                    public void onResponse(Call<TGCanAuditInfo> call, Response<TGCanAuditInfo> response) {
                        // Unlike the other calls here, the body's status flag is not checked: any
                        // HTTP 200 with a body goes to canAuditComplete, so the listener has to
                        // read the answer out of TGCanAuditInfo itself.
                        if (response.code() == 200 && response.body() != null) {
                            listener.canAuditComplete(response.body());
                        } else {
                            listener.canAuditFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<TGCanAuditInfo> call, Throwable t) {
                        // Network errors and unconvertible replies are reported without detail.
                        listener.canAuditFail();
                    }
                });
    }
}
