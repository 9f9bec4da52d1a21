/*
 * Wraps a WXCanAuditApi built with the caller's listener. canAudit passes a single channelid
 * string to the api and returns nothing, which leaves the listener as the path back for the result
 * or a failure.
 */
package com.alnelix.wechat.ui.display.presenter;

import com.alnelix.wechat.ui.display.api.WXCanAuditApi;

public class WXCanAuditPresenter {
    private WXCanAuditApi wxCanAuditApi;
    public WXCanAuditPresenter(WXCanAuditListener wxCanAuditListener){
        wxCanAuditApi=new WXCanAuditApi(wxCanAuditListener);
    }
    public void canAudit(String channelid){
        wxCanAuditApi.canAudit(channelid);
    }
}
