/*
 * Wraps a WXBatchApi built with the caller's listener. batch passes the parameter map to the api
 * unchanged and returns nothing, so the listener is the way any outcome gets back.
 */
package com.alnelix.wechat.ui.display.presenter;

import com.alnelix.wechat.ui.display.api.WXBatchApi;

import java.util.Map;

public class WXBatchPresenter {
    private WXBatchApi wxBatchApi;
    public WXBatchPresenter(WXBatchListener wxBatchListener){
        wxBatchApi=new WXBatchApi(wxBatchListener);
    }
    public void batch(Map<String,String> map){
        wxBatchApi.batch(map);
    }
}
