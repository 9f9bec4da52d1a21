/*
 * Forwards an audit request's string map to a CMSAuditApi built with the caller's listener; the
 * presenter never calls the listener itself.
 */
package com.alnelix.web.ui.display.presenter;

import com.alnelix.web.ui.display.api.CMSAuditApi;

import java.util.Map;

/**
 * 动态审核
 */
public class CMSAuditPresenter {

    private CMSAuditApi api;

    public CMSAuditPresenter(CMSCMSAuditListener auditListener){
        api = new CMSAuditApi(auditListener);
    }

    public void audit(Map<String,String> map){
        api.audit(map);
    }
}
