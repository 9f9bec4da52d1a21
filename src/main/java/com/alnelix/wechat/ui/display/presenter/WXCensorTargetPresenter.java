/*
 * Wraps a WXCensorTargetApi built with the caller's listener. censorTarget passes its request
 * parameters to the api as a string map, unchanged, and returns nothing, so any result or failure
 * comes back only through the listener handed in at construction.
 */
package com.alnelix.wechat.ui.display.presenter;

import com.alnelix.wechat.ui.display.api.WXCensorTargetApi;

import java.util.Map;

public class WXCensorTargetPresenter {
    private WXCensorTargetApi wxCensorTargetApi;
    public WXCensorTargetPresenter(WXCensorTargetListener wxCensorTargetListener){
        wxCensorTargetApi=new WXCensorTargetApi(wxCensorTargetListener);
    }
    public void censorTarget(Map<String,String> map){
        wxCensorTargetApi.censorTarget(map);
    }
}
