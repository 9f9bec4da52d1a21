/*
 * Thin wrapper that gives the caller's listener to a new WBCensorStrategyApi and forwards each
 * club id to its censorStrategy call.
 */
package com.alnelix.weiblo.ui.weiboeditor.presenter;

import com.alnelix.weiblo.ui.weiboeditor.api.WBCensorStrategyApi;

public class WBCensorStrategyPresenter {
    private WBCensorStrategyApi api;

    public WBCensorStrategyPresenter(WBCensorStrategyListener censorStrategyListener) {
        api = new WBCensorStrategyApi(censorStrategyListener);

    }

    public void censorStrategy(String clubId) {
        api.censorStrategy(clubId);
    }


}
