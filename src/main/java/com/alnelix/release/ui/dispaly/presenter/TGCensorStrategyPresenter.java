/*
 * Wraps one TGCensorStrategyApi created from the listener at construction; censorStrategy passes
 * the display id straight to that API, unchanged.
 */
package com.alnelix.release.ui.dispaly.presenter;

import com.alnelix.release.ui.dispaly.api.TGCensorStrategyApi;

public class TGCensorStrategyPresenter {
    private TGCensorStrategyApi api;

    public TGCensorStrategyPresenter(TGCensorStrategyListener listener) {
        api = new TGCensorStrategyApi(listener);
    }

    public void censorStrategy(String displayId) {
        api.censorStrategy(displayId);
    }
}
