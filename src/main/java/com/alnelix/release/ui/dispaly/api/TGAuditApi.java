/*
 * Sends a manuscript audit request built from a caller-supplied parameter map and reports the
 * outcome to a TGAuditListener. The request runs asynchronously through NetClient, and each
 * request ends in exactly one listener call: auditComplete with the parsed TGAuditInfo, or
 * auditFail with no detail.
 */
package com.alnelix.release.ui.dispaly.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.util.PublicData;
import com.alnelix.release.entity.TGHttpPostInteface;
import com.alnelix.release.ui.dispaly.model.TGAuditInfo;
import com.alnelix.release.ui.dispaly.presenter.TGAuditListener;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TGAuditApi {

    /**
     * Receives the outcome of every audit call made through this instance; it is set only in the
     * constructor.
     */
    private TGAuditListener listener;

    public TGAuditApi(TGAuditListener listener){
        this.listener=listener;
    }

    /**
     * Reads the base URL from PublicData and creates a new HeaderInterceptor on every call, then
     * passes the map unchanged to auditManuscript.
     */
    public void audit(Map<String,String> map){
        NetClient.getInstance()
                .initLocationManager(TGHttpPostInteface.class,new HeaderInterceptor(), PublicData.getInstance().getBaseUrl())
                .auditManuscript(map)
                .enqueue(new Callback<TGAuditInfo>() {
                    @Override
                    public void onResponse(Call<TGAuditInfo> call, Response<TGAuditInfo> response) {
                        // Only HTTP 200 with a non-null body counts as a reply, so a 204 or a 500
                        // goes straight to auditFail.
                        if(response.code()==200&&response.body()!=null){
                            // The server's status flag decides the result even on HTTP 200; when
                            // it is false, the body is dropped and auditFail is called.
                            if(response.body().isStatus()){
                                listener.auditComplete(response.body());
                            }else{
                                listener.auditFail();
                            }
                        }else{
                            listener.auditFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<TGAuditInfo> call, Throwable t) {
                        // Network errors and replies that cannot be converted also end in
                        // auditFail.
                        listener.auditFail();
                    }
                });
    }
}
