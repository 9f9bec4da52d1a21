/*
 * Passes a parameter map unchanged to a TVAuditApi that was given the caller's listener.
 */
package com.alnelix.tv.ui.display.presenter;

import com.alnelix.tv.ui.display.api.TVAuditApi;

import java.util.Map;

/**
 * Title: TVAuditPresenter
 */
public class TVAuditPresenter {
    private TVAuditApi api;

    public TVAuditPresenter(TVAuditListener listener) {
        // Only the API object holds the listener.
        api = new TVAuditApi(listener);
    }

    /**
     * 数据的获取
     */
    public void audit(Map<String, String> map) {
        api.audit(map);
    }
}
