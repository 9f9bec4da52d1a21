/*
 * Submits an audit request to a server chosen per call and reports the result to the listener
 * passed to the constructor. doAudit builds an ApiInterface for the given base URL through
 * NetClient, stores it in manager and enqueues the call asynchronously, so doAudit returns before
 * any listener method runs.
 */
package com.tordezo.suzhou.ui.mediaqualification.api;

import com.alnelix.bizbase.net.NetClient;
import com.tordezo.suzhou.api.ApiInterface;
import com.tordezo.suzhou.ui.mediaqualification.listener.DoAuditListener;
import com.tordezo.suzhou.ui.mediaqualification.model.DoAuditReq;
import com.tordezo.suzhou.ui.mediaqualification.model.DoAuditResp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DoAuditApi {
    public ApiInterface manager;
    private DoAuditListener listener;
    public DoAuditApi(DoAuditListener listener){
        this.listener = listener;
    }

    public void doAudit(String baseUrl, final DoAuditReq req){
        manager = NetClient.getInstance().initLocationManager(ApiInterface.class, baseUrl);
        Call<DoAuditResp> search = manager.doAudit(req);
        search.enqueue(new Callback<DoAuditResp>() {
            @Override
            public void onResponse(Call<DoAuditResp> call, Response<DoAuditResp> response) {
                // Only status 200 counts as success; any other code, such as 204 or 500, goes to
                // doAuditFailed just like a transport failure.
                if (response.code() == 200){
                    listener.doAuditCompleted(response.body(),req.getIds());
                }else {
                    listener.doAuditFailed();
                }
            }

            @Override
            public void onFailure(Call<DoAuditResp> call, Throwable t) {
                listener.doAuditFailed();
            }
        });
    }
}
