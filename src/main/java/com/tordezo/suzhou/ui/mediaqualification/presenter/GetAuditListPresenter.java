/*
 * Forwards audit-list requests to a GetAuditListApi that is created with the caller's listener.
 * The isRefresh flag passes through untouched, so the listener's completed and failed callbacks
 * can tell a refresh from any other load and update the list to match.
 */
package com.tordezo.suzhou.ui.mediaqualification.presenter;

import com.tordezo.suzhou.ui.mediaqualification.api.GetAuditListApi;
import com.tordezo.suzhou.ui.mediaqualification.listener.GetAuditListListener;
import com.tordezo.suzhou.ui.mediaqualification.model.MediaQulificationReq;

public class GetAuditListPresenter {
    private GetAuditListApi api;
    public GetAuditListPresenter(GetAuditListListener listener){
        api = new GetAuditListApi(listener);
    }

    public void getAuditList(boolean isRefresh,String url, MediaQulificationReq req) {
        api.getAuditList(isRefresh, url, req);
    }

}
