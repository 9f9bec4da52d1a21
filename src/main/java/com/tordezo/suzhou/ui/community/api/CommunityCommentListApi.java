/*
 * Sends the comment-list request asynchronously through Retrofit and reports the outcome to a
 * CommunityCommentListener. getCommunityCommentList gets the ApiInterface from NetClient and
 * enqueues the call. The callback sends a 200 reply to the complete method and anything else to
 * the fail method, passing isMore back each time.
 */
package com.tordezo.suzhou.ui.community.api;

import com.alnelix.bizbase.net.NetClient;
import com.tordezo.suzhou.api.ApiInterface;
import com.tordezo.suzhou.ui.community.model.CommunityCommentListReq;
import com.tordezo.suzhou.ui.community.model.CommunityCommentListResp;
import com.tordezo.suzhou.ui.community.presenter.CommunityCommentListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommunityCommentListApi {

    public ApiInterface manager;

    public CommunityCommentListener listener;

    public CommunityCommentListApi(CommunityCommentListener listener) {
        this.listener = listener;
    }

    /**
     * isMore is only carried through to the listener so the caller can tell a load-more result
     * from a refresh; it does not change the request that is sent.
     */
    public void getCommunityCommentList(boolean isMore, CommunityCommentListReq request) {
        manager = NetClient.getInstance().initCommunityManager(ApiInterface.class);
        manager.getCommunityCommentList(request).enqueue(new Callback<CommunityCommentListResp>() {
            @Override
            public void onResponse(Call<CommunityCommentListResp> call, Response<CommunityCommentListResp> response) {
                if (response.code() == 200) {
                    listener.getCommunityCommentComplete(isMore,response.body());
                } else {
                    listener.getCommunityCommentFail(isMore);
                }
            }

            @Override
            public void onFailure(Call<CommunityCommentListResp> call, Throwable t) {
                listener.getCommunityCommentFail(isMore);
            }
        });
    }
}
