/*
 * Asks the server whether the document identified by docGuid may be audited, and hands the answer
 * to a WXCanAuditListener. canAudit enqueues isCanAuditTask asynchronously. Unlike the other calls
 * in this package, the callback does not test a status flag. Any HTTP 200 with a body is passed to
 * canAuditComplete, and only a non-200 code, a missing body or a transport error triggers
 * canAuditFail.
 */
package com.alnelix.wechat.ui.display.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.util.PublicData;
import com.alnelix.wechat.entity.WXHttpPostInteface;
import com.alnelix.wechat.ui.display.model.WXCanAuditInfo;
import com.alnelix.wechat.ui.display.presenter.WXCanAuditListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WXCanAuditApi {
    private WXCanAuditListener listener;

    public  WXCanAuditApi(WXCanAuditListener listener){
        this.listener=listener;
    }
    public void canAudit(String docGuid){
        NetClient.getInstance().initLocationManager(WXHttpPostInteface.class,new HeaderInterceptor(), PublicData.getInstance().getBaseUrl())
                .isCanAuditTask(docGuid)
                .enqueue(new Callback<WXCanAuditInfo>() {
                    @Override
                    public void onResponse(Call<WXCanAuditInfo> call, Response<WXCanAuditInfo> response) {
                        // Because nothing here inspects the body's contents, a reply meaning "not
                        // allowed" still goes to canAuditComplete, and the listener must interpret
                        // it.
                        if(response.code()==200 && response.body()!= null){
                            listener.canAuditComplete(response.body());

                        }else{
                            listener.canAuditFail();
                        }
                    }
                    @Override
                    public void onFailure(Call<WXCanAuditInfo> call, Throwable t) {
                        listener.canAuditFail();
                    }
                });
    }


}
