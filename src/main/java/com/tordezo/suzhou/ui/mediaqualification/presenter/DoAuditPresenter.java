/*
 * Thin pass-through that builds a DoAuditApi around the given listener and forwards each doAudit
 * call to it unchanged. Results never come back as a return value, only through that listener's
 * completed or failed callback.
 */
package com.tordezo.suzhou.ui.mediaqualification.presenter;

import com.tordezo.suzhou.ui.mediaqualification.api.DoAuditApi;
import com.tordezo.suzhou.ui.mediaqualification.listener.DoAuditListener;
import com.tordezo.suzhou.ui.mediaqualification.model.DoAuditReq;

public class DoAuditPresenter {
    private DoAuditApi api;
    public DoAuditPresenter(DoAuditListener listener){
        api = new DoAuditApi(listener);
    }

    public void doAudit(String url, DoAuditReq req) {
        api.doAudit(url, req);
    }

}
