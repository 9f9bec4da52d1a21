/*
 * Wraps a WXCensorStrategyApi built with the caller's listener. censorStrategy passes one formid
 * string to the api unchanged and returns nothing, so the strategy list or a failure can only come
 * back through the listener given at construction.
 */
package com.alnelix.wechat.ui.display.presenter;

import com.alnelix.wechat.ui.display.api.WXCensorStrategyApi;

public class WXCensorStrategyPresenter {
    private WXCensorStrategyApi wxCensorStrategyApi;
    public WXCensorStrategyPresenter(WXCensorStrategyListener wxCensorStrategyListener){
        wxCensorStrategyApi=new WXCensorStrategyApi(wxCensorStrategyListener);
    }
    public void censorStrategy(String formid){
        wxCensorStrategyApi.censorStrategy(formid);
    }
}
