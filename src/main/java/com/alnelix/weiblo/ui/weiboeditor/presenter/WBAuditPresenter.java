/*
 * Thin wrapper that hands the caller's listener to a new WBAuditApi and forwards each audit map to
 * it unchanged.
 */
package com.alnelix.weiblo.ui.weiboeditor.presenter;

import com.alnelix.weiblo.ui.weiboeditor.api.WBAuditApi;

import java.util.Map;

public class WBAuditPresenter {
    private WBAuditApi api;

    public WBAuditPresenter(WBAuditListener auditListener) {
        api = new WBAuditApi(auditListener);
    }

    public void audit(Map<String, String> map) {
        api.audit(map);
    }

}
