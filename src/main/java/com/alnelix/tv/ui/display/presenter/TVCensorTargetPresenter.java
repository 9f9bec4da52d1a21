/*
 * Forwards a parameter map unchanged to a TVCensorTargetApi that was created with the caller's
 * listener.
 */
package com.alnelix.tv.ui.display.presenter;

import com.alnelix.tv.ui.display.api.TVCensorTargetApi;

import java.util.Map;

/**
 * Title: TVCensorTargetPresenter
 */
public class TVCensorTargetPresenter {
    private TVCensorTargetApi api;

    public TVCensorTargetPresenter(TVCensorTargetListener listener) {
        // The API instance is created once per presenter.
        api = new TVCensorTargetApi(listener);
    }

    /**
     * 数据的获取
     */
    public void censorTarget(Map<String, String> map) {
        // The map is passed as is, so its keys are whatever the caller put in.
        api.censorTarget(map);
    }
}
