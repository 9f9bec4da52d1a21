/*
 * Loads issues for a GetIssueListReq and reports them to a listener. The isMore flag is not sent
 * to the service. Instead the callback captures it and hands it back on success and on both
 * failure paths, so the listener can match every outcome to the kind of request it made.
 */
package com.solvito.hotspot.api;

import com.alnelix.bizbase.net.NetClient;
import com.solvito.hotspot.HotspotApiInterface;
import com.solvito.hotspot.listener.GetIssueListListener;
import com.solvito.hotspot.model.GetIssueListReq;
import com.solvito.hotspot.model.GetIssueListResp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description : 热点-议题列表Api
 */


public class GetIssueListApi {
    private GetIssueListListener listener;
    public HotspotApiInterface manager;

    public GetIssueListApi(GetIssueListListener listener) {
        this.listener = listener;
    }

    /**
     * isMore comes first here, whereas GetHotNewsListApi takes it last, so argument order matters
     * when changing callers.
     */
    public void getIssueList(boolean isMore,String authorization,GetIssueListReq body){
        manager = NetClient.getInstance().initHotspotManager(HotspotApiInterface.class);
        Call<GetIssueListResp> call = manager.getIssueList(authorization,body);
        call.enqueue(new Callback<GetIssueListResp>() {
            @Override
            public void onResponse(Call<GetIssueListResp> call, Response<GetIssueListResp> response) {
                if(response.code() == 200)
                {
                    listener.requestGetIssueListCompleted(isMore,response.body());
                }
                else
                {
                    listener.requestGetIssueListFailed(isMore);
                }
            }

            @Override
            public void onFailure(Call<GetIssueListResp> call, Throwable t) {
                listener.requestGetIssueListFailed(isMore);
            }
        });
    }
}
