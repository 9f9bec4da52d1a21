/*
 * Thin presenter for community reports. The listener is handed to the API object once, at
 * construction. After that, each request is forwarded unchanged, so results reach whatever
 * listener was given here.
 */
package com.tordezo.suzhou.ui.mycommunity.presenter;

import com.alnelix.bizbase.base.BasePresenter;
import com.tordezo.suzhou.ui.mycommunity.api.CommunityReportApi;
import com.tordezo.suzhou.ui.mycommunity.model.CommunityReportReq;

public class CommunityReportPresenter extends BasePresenter{
    private CommunityReportApi api;

    public CommunityReportPresenter(CommunityReportListener listener){
        api =  new CommunityReportApi(listener);
    }

    /**
     * Forwards the request as is, with no checks or changes.
     */
    public void communityReport(CommunityReportReq req){
        api.communityReport(req);
    }
}
