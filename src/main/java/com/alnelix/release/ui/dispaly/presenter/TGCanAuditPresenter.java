/*
 * Wraps one TGCanAuditApi created with the given listener; canAudit passes the user id straight to
 * that API, unchanged.
 */
package com.alnelix.release.ui.dispaly.presenter;

import com.alnelix.release.ui.dispaly.api.TGCanAuditApi;

public class TGCanAuditPresenter {
    private TGCanAuditApi api;
    public TGCanAuditPresenter(TGCanAuditListener listener) {
        api = new TGCanAuditApi(listener);
    }

    public void canAudit(String userId) {
        api.canAudit(userId);
    }
}
