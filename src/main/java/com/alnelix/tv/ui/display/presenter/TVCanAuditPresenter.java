/*
 * Passes a single string unchanged to a TVCanAuditApi built with the caller's listener.
 */
package com.alnelix.tv.ui.display.presenter;

import com.alnelix.tv.ui.display.api.TVCanAuditApi;

/**
 * Title: TVCanAuditPresenter
 */
public class TVCanAuditPresenter {
    private TVCanAuditApi api;

    public TVCanAuditPresenter(TVCanAuditListener listener) {
        // Each presenter owns one API instance, created once here.
        api = new TVCanAuditApi(listener);
    }

    /**
     * 数据的获取
     */
    public void canAudit(String data) {
        api.canAudit(data);
    }
}
