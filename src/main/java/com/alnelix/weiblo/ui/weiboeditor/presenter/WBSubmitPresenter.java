/*
 * Thin wrapper that gives the caller's listener to a new WBSubmitApi and forwards each request map
 * to it unchanged.
 */
package com.alnelix.weiblo.ui.weiboeditor.presenter;

import com.alnelix.weiblo.ui.weiboeditor.api.WBSubmitApi;

import java.util.Map;

public class WBSubmitPresenter {
    private WBSubmitApi api;

    public WBSubmitPresenter(WBSubmitListener submitListener) {
        api = new WBSubmitApi(submitListener);
    }

    public void submit(Map<String, String> req) {
        api.submit(req);
    }
}
