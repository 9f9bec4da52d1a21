/*
 * Deletes a community post through an asynchronous Retrofit call and reports the outcome to the
 * listener given at construction. Success needs both HTTP 200 and a body code of 0. Every other
 * outcome, including transport errors, ends in deleteCommunityFail, which carries no reason.
 */
package com.tordezo.suzhou.ui.mycommunity.api;

import com.alnelix.bizbase.net.NetClient;
import com.tordezo.suzhou.api.ApiInterface;
import com.tordezo.suzhou.ui.mycommunity.model.DeleteCommunityReq;
import com.tordezo.suzhou.ui.mycommunity.model.DeleteCommunityResp;
import com.tordezo.suzhou.ui.mycommunity.presenter.DeleteCommunityListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeleteCommunityApi {
    public ApiInterface manager;
    public DeleteCommunityListener listener;
    public DeleteCommunityApi(DeleteCommunityListener listener){
        this.listener=listener;
    }

    public void deleteCommunity(DeleteCommunityReq req){
        // The ApiInterface is fetched from NetClient again on each delete and stored in the public
        // field.
        manager = NetClient.getInstance().initCommunityManager(ApiInterface.class);
        Call<DeleteCommunityResp> call = manager.deleteCommunity(req);
        call.enqueue(new Callback<DeleteCommunityResp>() {
            @Override
            public void onResponse(Call<DeleteCommunityResp> call, Response<DeleteCommunityResp> response) {
                if (response.code() == 200) {
                    // A 200 reply whose body code is not 0 is treated as a failed delete, so the
                    // listener never sees that body.
                    if (response.body().getCode() == 0){
                        listener.deleteCommunityComplete(response.body());
                    }else{
                        listener.deleteCommunityFail();
                    }
                }else {
                    listener.deleteCommunityFail();
                }
            }

            @Override
            public void onFailure(Call<DeleteCommunityResp> call, Throwable t) {
                // Network errors and other thrown failures end up on the same callback as a
                // rejected delete.
                listener.deleteCommunityFail();
            }
        });
    }
}
