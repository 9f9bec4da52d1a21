/*
 * Wraps a WXDisplayApi built with the caller's listener. dispaly passes the map to the api's
 * display method unchanged and returns nothing, so the outcome comes back through that listener.
 */
package com.alnelix.wechat.ui.display.presenter;

import com.alnelix.wechat.ui.display.api.WXDisplayApi;

import java.util.Map;

public class WXDisplayPresenter {
    private WXDisplayApi wxDisplayApi;
    public WXDisplayPresenter(WXDisplayListener wxDisplayListener){
        wxDisplayApi=new WXDisplayApi(wxDisplayListener);
    }
    public  void dispaly(Map<String,String> map){
        wxDisplayApi.display(map);
    }
}
