/*
 * Thin presenter that forwards audit parameters unchanged to AuditConbinationApi; the outcome
 * reaches the caller through AuditConbinationListener.
 */
package com.alnelix.wechat.ui.combination.presenter;

import com.alnelix.wechat.ui.combination.api.AuditConbinationApi;

import java.util.Map;

public class AuditConbinationPresenter {
    private AuditConbinationApi api;

    public AuditConbinationPresenter(AuditConbinationListener listene) {
        api = new AuditConbinationApi(listene);
    }

    public void auditConbination(Map<String, String> params) {
        api.auditConbination(params);
    }
}
