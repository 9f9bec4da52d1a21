/*
 * Forwards one string argument to a TVCensorStrategyApi constructed with the caller's listener,
 * doing no checking or conversion.
 */
package com.alnelix.tv.ui.display.presenter;

import com.alnelix.tv.ui.display.api.TVCensorStrategyApi;

/**
 * Title: TVCensorStrategyPresenter
 */
public class TVCensorStrategyPresenter {
    private TVCensorStrategyApi api;

    public TVCensorStrategyPresenter(TVCensorStrategyListener listener) {
        // The listener goes straight into the API object.
        api = new TVCensorStrategyApi(listener);
    }

    /**
     * 数据的获取
     */
    public void censorStrategy(String data) {
        api.censorStrategy(data);
    }
}
