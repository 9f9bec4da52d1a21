/*
 * Thin presenter that forwards comment-list requests to a CommunityCommentListApi built around the
 * caller's listener, so results reach that listener through the api rather than through this
 * class.
 */
package com.tordezo.suzhou.ui.community.presenter;

import com.alnelix.bizbase.base.BasePresenter;
import com.tordezo.suzhou.ui.community.api.CommunityCommentListApi;
import com.tordezo.suzhou.ui.community.model.CommunityCommentListReq;

public class CommunityCommentListPresenter extends BasePresenter {
    private CommunityCommentListApi api;

    public CommunityCommentListPresenter(CommunityCommentListener listener) {
        api = new CommunityCommentListApi(listener);
    }

    /**
     * The refresh flag goes to the api unchanged; the listener's callbacks take a matching
     * boolean.
     */
    public void getCommunityListRequest(boolean refresh, CommunityCommentListReq req) {
        api.getCommunityCommentList(refresh, req);
    }
}
