/*
 * Wraps a WXHistoryApi built with the caller's listener. history passes one nguid string to the
 * api and returns nothing, so the history data arrives through that listener.
 */
package com.alnelix.wechat.ui.display.presenter;

import com.alnelix.wechat.ui.display.api.WXHistoryApi;

public class WXHistoryPresenter {
    private WXHistoryApi wxHistoryApi;
    public WXHistoryPresenter(WXHistoryListener wxHistoryListener){
        wxHistoryApi=new WXHistoryApi(wxHistoryListener);
    }
    public void history(String nguid){
        wxHistoryApi.history(nguid);
    }
}
