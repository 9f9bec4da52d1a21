/*
 * Presenter that wraps a WeiboByPageApi built around the given listener and forwards each request
 * map to it unchanged.
 */
package com.alnelix.weiblo.main.presenter;

import com.alnelix.weiblo.main.api.WeiboByPageApi;

import java.util.Map;

public class WeiboByPagePresenter {
    private WeiboByPageApi weiboByPageApi;

    public WeiboByPagePresenter(WeiboByPageListener weiboByPageListener) {
        this.weiboByPageApi = new WeiboByPageApi(weiboByPageListener);
    }

    public void weiboByPage(Map<String, String> map) {
        weiboByPageApi.weiboByPage(map);
    }
}
