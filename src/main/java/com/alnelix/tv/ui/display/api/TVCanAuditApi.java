/*
 * Asks the server whether a manuscript can be audited and reports the reply to a
 * TVCanAuditListener. canAudit sends the guid through isCanAuditTask on the NetClient service and
 * enqueues the call, so the answer arrives later.
 */
package com.alnelix.tv.ui.display.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.util.PublicData;
import com.alnelix.tv.entitiy.TVHttpPostInteface;
import com.alnelix.tv.ui.display.model.TVCanAuditInfo;
import com.alnelix.tv.ui.display.presenter.TVCanAuditListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TVCanAuditApi {

    /**
     * Receives the reply or the failure of every canAudit call made through this instance.
     */
    private TVCanAuditListener listener;

    public TVCanAuditApi(TVCanAuditListener listener){
        this.listener = listener;
    }

    public void canAudit(String guid){
        NetClient.getInstance().initLocationManager(TVHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl())
                .isCanAuditTask(guid)
                .enqueue(new Callback<TVCanAuditInfo>() {
                    @Override
                    public void onResponse(Call<TVCanAuditInfo> call, Response<TVCanAuditInfo> response) {
                        // Unlike the other calls here, the body's status is not checked. Any 200
                        // reply with a body goes to canAuditComplete, so the listener must read
                        // the answer from the body itself.
                        if (response.code() == 200 && response.body() != null ) {
                            listener.canAuditComplete(response.body());
                        }else {
                            listener.canAuditFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<TVCanAuditInfo> call, Throwable t) {
                        listener.canAuditFail();
                    }
                });
    }
}
