/*
 * Presenter that hands each comment request to a SendCommentApi created with the caller's
 * listener, which then receives the outcome.
 */
package com.tordezo.suzhou.ui.community.presenter;

import com.alnelix.bizbase.base.BasePresenter;
import com.tordezo.suzhou.ui.community.api.SendCommentApi;
import com.tordezo.suzhou.ui.community.model.SendCommentReq;

public class SendCommentPresenter extends BasePresenter {

    private SendCommentApi api;

    public SendCommentPresenter(SendCommentListener listener) {
        api = new SendCommentApi(listener);
    }

    public void sendComment(SendCommentReq req) {
        api.sendComment(req);
    }
}
