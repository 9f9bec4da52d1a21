/*
 * Sends a community report request asynchronously through Retrofit and hands the result to the
 * listener given at construction. An HTTP 200 passes the parsed body to communityReportComplete,
 * while any other status or a transport failure calls communityReportFail with no details.
 */
package com.tordezo.suzhou.ui.mycommunity.api;

import com.alnelix.bizbase.net.NetClient;
import com.tordezo.suzhou.api.ApiInterface;
import com.tordezo.suzhou.ui.mycommunity.model.CommunityReportReq;
import com.tordezo.suzhou.ui.mycommunity.model.CommunityReportResp;
import com.tordezo.suzhou.ui.mycommunity.presenter.CommunityReportListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommunityReportApi {
    public ApiInterface manager;
    public CommunityReportListener listener;
    public CommunityReportApi(CommunityReportListener listener){
        this.listener=listener;
    }

    public void communityReport(CommunityReportReq req){
        // The ApiInterface is fetched from NetClient again on every call and overwrites the public
        // field.
        manager = NetClient.getInstance().initCommunityManager(ApiInterface.class);
        Call<CommunityReportResp> call = manager.communityReport(req);
        call.enqueue(new Callback<CommunityReportResp>() {
            @Override
            public void onResponse(Call<CommunityReportResp> call, Response<CommunityReportResp> response) {
                // Only exactly 200 counts as success, so other 2xx codes take the failure path.
                if (response.code() == 200) {
                    listener.communityReportComplete(response.body());
                }else {
                    listener.communityReportFail();
                }
            }

            @Override
            public void onFailure(Call<CommunityReportResp> call, Throwable t) {
                listener.communityReportFail();
            }
        });
    }
}
