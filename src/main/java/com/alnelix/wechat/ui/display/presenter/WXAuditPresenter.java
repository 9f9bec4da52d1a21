/*
 * Wraps a WXAuditApi built with the caller's listener. audit passes the parameter map to the api
 * unchanged and returns nothing, so the listener is the way any outcome gets back.
 */
package com.alnelix.wechat.ui.display.presenter;

import com.alnelix.wechat.ui.display.api.WXAuditApi;

import java.util.Map;

public class WXAuditPresenter {
    private WXAuditApi wxAuditApi;
    public WXAuditPresenter(WXAuditListener wxAuditListener){
        wxAuditApi=new WXAuditApi(wxAuditListener);
    }
    public void audit(Map<String,String> map){
        wxAuditApi.audit(map);
    }
}
