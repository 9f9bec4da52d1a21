/*
 * Posts a comment asynchronously and reports to a SendCommentListener through success and failure
 * calls that take no arguments. The reply body is ignored, so success depends only on the HTTP
 * status being exactly 200.
 */
package com.tordezo.suzhou.ui.community.api;

import com.alnelix.bizbase.net.NetClient;
import com.tordezo.suzhou.api.ApiInterface;
import com.tordezo.suzhou.ui.community.model.SendCommentReq;
import com.tordezo.suzhou.ui.community.model.SendCommentResp;
import com.tordezo.suzhou.ui.community.presenter.SendCommentListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendCommentApi {

    public ApiInterface manager;

    public SendCommentListener listener;

    public SendCommentApi(SendCommentListener listener) {
        this.listener = listener;
    }

    public void sendComment(SendCommentReq request) {
        manager = NetClient.getInstance().initCommunityManager(ApiInterface.class);
        manager.sendComment(request).enqueue(new Callback<SendCommentResp>() {
            @Override
            public void onResponse(Call<SendCommentResp> call, Response<SendCommentResp> response) {
                // Any other status, including other 2xx codes, counts as failure, as does any
                // error delivered to onFailure.
                if (response.code() == 200) {
                    listener.sendCommentComplete();
                } else {
                    listener.sendCommentFail();
                }
            }

            @Override
            public void onFailure(Call<SendCommentResp> call, Throwable t) {
                listener.sendCommentFail();
            }
        });
    }
}
