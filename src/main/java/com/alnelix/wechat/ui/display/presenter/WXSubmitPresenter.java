/*
 * Wraps a WXSubmitApi built with the caller's listener. submit passes the parameter map to the api
 * unchanged and returns nothing, so success or a failure message comes back through that listener.
 */
package com.alnelix.wechat.ui.display.presenter;

import com.alnelix.wechat.ui.display.api.WXSubmitApi;

import java.util.Map;

public class WXSubmitPresenter {
    private WXSubmitApi wxSubmitApi;
    public  WXSubmitPresenter(WXSubmitListener wxSubmitListener){
        wxSubmitApi=new WXSubmitApi(wxSubmitListener);
    }
    public void submit(Map<String,String> map){
        wxSubmitApi.submit(map);
    }
}
