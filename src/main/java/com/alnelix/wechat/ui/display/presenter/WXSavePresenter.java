/*
 * Wraps a WXSaveApi built with the caller's listener. Unlike the map-based presenters, save takes
 * a typed WXSaveReq and passes it to the api unchanged, returning nothing, so the outcome comes
 * back through the listener.
 */
package com.alnelix.wechat.ui.display.presenter;

import com.alnelix.wechat.ui.display.api.WXSaveApi;
import com.alnelix.wechat.ui.display.model.WXSaveReq;

public class WXSavePresenter {
    private WXSaveApi wxSaveApi;
    public WXSavePresenter(WXSaveListener wxSaveListener){
        wxSaveApi=new WXSaveApi(wxSaveListener);
    }
    public void save(WXSaveReq wxSaveReq){
        wxSaveApi.save(wxSaveReq);
    }
}
