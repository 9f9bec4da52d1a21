/*
 * Builds one CMSCanAuditApi around the listener and sends the id string from each canAudit call to
 * it as is.
 */
package com.alnelix.web.ui.display.presenter;

import com.alnelix.web.ui.display.api.CMSCanAuditApi;

/**
 * 是否可审核
 */
public class CMSCanAuditPresenter {
    private CMSCanAuditApi api;

    public CMSCanAuditPresenter(CMSCanAuditListener auditListener){
        api = new CMSCanAuditApi(auditListener);
    }

    public void canAudit(String id){
        api.canAudit(id);
    }
}
