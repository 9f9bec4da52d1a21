/*
 * Thin presenter that forwards the query map to CombinationCensorStrategyApi.censorStategy; the
 * results reach the caller through CombinationCensorStrategyListener.
 */
package com.alnelix.wechat.ui.combination.presenter;

import com.alnelix.wechat.ui.combination.api.CombinationCensorStrategyApi;

import java.util.Map;

public class CombinationCensorStrategyPresenter {

    private CombinationCensorStrategyApi api;

    public CombinationCensorStrategyPresenter(CombinationCensorStrategyListener listener) {
        api = new CombinationCensorStrategyApi(listener);

    }

    /**
     * The map is passed on as given, with no keys added or checked here.
     */
    public void combinationCensorStrategy(Map<String, String> map) {
        api.censorStategy(map);
    }
}
