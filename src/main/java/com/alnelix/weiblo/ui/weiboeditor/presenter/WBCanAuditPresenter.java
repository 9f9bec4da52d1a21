/*
 * Thin wrapper that gives the caller's listener to a new WBCanAuditApi and forwards each club id
 * to its canAudit call.
 */
package com.alnelix.weiblo.ui.weiboeditor.presenter;

import com.alnelix.weiblo.ui.weiboeditor.api.WBCanAuditApi;

public class WBCanAuditPresenter  {
    private WBCanAuditApi api;

    public WBCanAuditPresenter(WBCanAuditListener canAuditListener) {
        api = new WBCanAuditApi(canAuditListener);
    }

    public void canAudit(String clubId) {
        api.canAudit(clubId);
    }
}
