/*
 * Wraps a CMSCensorStrategyApi created with the listener, and censorStrategy forwards the ctgCode
 * string unchanged, doing no checking of it here.
 */
package com.alnelix.web.ui.display.presenter;

import com.alnelix.web.ui.display.api.CMSCensorStrategyApi;

/**
 * 审核策略
 */
public class CMSCensorStrategyPresenter {
    private CMSCensorStrategyApi api;

    public CMSCensorStrategyPresenter(CMSCensorStrategyListener listener) {
        api = new CMSCensorStrategyApi(listener);
    }

    public void censorStrategy(String ctgCode) {
        api.censorStrategy(ctgCode);
    }

}
