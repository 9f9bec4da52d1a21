/*
 * Wraps a WBDetailApi built with the caller's listener; detail(id) maps onto the api's getDetail
 * call.
 */
package com.alnelix.weiblo.ui.weiboeditor.presenter;

import com.alnelix.weiblo.ui.weiboeditor.api.WBDetailApi;

public class WBDetailPresenter {
    private WBDetailApi api;

    public WBDetailPresenter(WBDetailListener detailListener) {
        api = new WBDetailApi(detailListener);
    }

    public void detail(String id) {
        api.getDetail(id);
    }
}
