/*
 * Wraps one TGAuditApi created with the given listener; audit passes the parameter map straight to
 * that API, unchanged.
 */
package com.alnelix.release.ui.dispaly.presenter;

import com.alnelix.release.ui.dispaly.api.TGAuditApi;

import java.util.Map;

public class TGAuditPresenter {
    private TGAuditApi api;
    public TGAuditPresenter(TGAuditListener listener) {
        api = new TGAuditApi(listener);
    }

    public void audit(Map<String, String> params) {
        api.audit(params);
    }
}
