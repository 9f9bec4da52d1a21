/*
 * Fetches a page of audit list entries from a server chosen per call and hands it to the listener
 * given at construction. getAuditList builds an ApiInterface for the base URL via NetClient, keeps
 * it in manager and enqueues the request asynchronously.
 */
package com.tordezo.suzhou.ui.mediaqualification.api;

import com.alnelix.bizbase.net.NetClient;
import com.tordezo.suzhou.api.ApiInterface;
import com.tordezo.suzhou.ui.mediaqualification.listener.GetAuditListListener;
import com.tordezo.suzhou.ui.mediaqualification.model.MediaQulificationReq;
import com.tordezo.suzhou.ui.mediaqualification.model.MediaQulificationResp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetAuditListApi {
    public ApiInterface manager;
    private GetAuditListListener listener;
    public GetAuditListApi(GetAuditListListener listener){
        this.listener = listener;
    }

    /**
     * isMore is not sent to the server; it is only echoed back to the listener, on success and on
     * failure alike.
     */
    public void getAuditList(final boolean isMore, String baseUrl, MediaQulificationReq req){
        manager = NetClient.getInstance().initLocationManager(ApiInterface.class, baseUrl);
        Call<MediaQulificationResp> search = manager.getAuditList(req);
        search.enqueue(new Callback<MediaQulificationResp>() {
            @Override
            public void onResponse(Call<MediaQulificationResp> call, Response<MediaQulificationResp> response) {
                // Only status 200 is success; every other code and every transport error reports
                // getAuditListFailed.
                if (response.code() == 200){
                    listener.getAuditListCompleted(isMore,response.body());
                }else {
                    listener.getAuditListFailed(isMore);
                }
            }

            @Override
            public void onFailure(Call<MediaQulificationResp> call, Throwable t) {
                listener.getAuditListFailed(isMore);
            }
        });
    }
}
