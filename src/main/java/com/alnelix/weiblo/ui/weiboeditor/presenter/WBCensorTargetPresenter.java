/*
 * Thin wrapper that gives the caller's listener to a new WBCensorTargetApi and forwards each
 * parameter map to it unchanged, holding no other state.
 */
package com.alnelix.weiblo.ui.weiboeditor.presenter;

import com.alnelix.weiblo.ui.weiboeditor.api.WBCensorTargetApi;

import java.util.Map;

public class WBCensorTargetPresenter {
    private WBCensorTargetApi api;

    public WBCensorTargetPresenter(WBCensorTargetListener censorTargetListener) {
        api = new WBCensorTargetApi(censorTargetListener);
    }

    public void censorTarget(Map<String, String> map) {
        api.censorTarget(map);
    }

}
