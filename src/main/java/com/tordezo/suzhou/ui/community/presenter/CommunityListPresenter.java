/*
 * Presenter that wraps a CommunityListApi bound to the given listener and passes each list
 * request, along with its refresh flag, straight to it.
 */
package com.tordezo.suzhou.ui.community.presenter;

import com.alnelix.bizbase.base.BasePresenter;
import com.tordezo.suzhou.ui.community.api.CommunityListApi;
import com.tordezo.suzhou.ui.community.model.CommunityListReq;

public class CommunityListPresenter extends BasePresenter {
    private CommunityListApi api;

    public CommunityListPresenter(CommunityListListener listener) {
        api = new CommunityListApi(listener);
    }

    public void getCommunityListRequest(boolean isRefresh,CommunityListReq req) {
        api.getCommunityList(isRefresh,req);
    }
}
