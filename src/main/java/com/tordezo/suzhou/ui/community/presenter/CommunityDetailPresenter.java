/*
 * Presenter that only forwards detail requests to a CommunityDetailApi created with the caller's
 * listener, so the outcome arrives through that listener's callbacks.
 */
package com.tordezo.suzhou.ui.community.presenter;

import com.alnelix.bizbase.base.BasePresenter;
import com.tordezo.suzhou.ui.community.api.CommunityDetailApi;
import com.tordezo.suzhou.ui.community.model.CommunityDetailReq;

public class CommunityDetailPresenter extends BasePresenter {
    private CommunityDetailApi api;

    public CommunityDetailPresenter(CommunityDetailListener listener) {
        api = new CommunityDetailApi(listener);
    }

    public void getCommunityDetailRequest(CommunityDetailReq req) {
        api.getCommunityDetail(req);
    }
}
