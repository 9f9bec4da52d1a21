/*
 * Thin wrapper that gives the caller's listener to a new WBHistoryApi and forwards each content id
 * to its history call.
 */
package com.alnelix.weiblo.ui.weiboeditor.presenter;

import com.alnelix.weiblo.ui.weiboeditor.api.WBHistoryApi;

public class WBHistoryPresenter {
    private WBHistoryApi api;

    public WBHistoryPresenter(WBHistoryListener historyListener) {
        api = new WBHistoryApi(historyListener);
    }

    public void history(String alciContentId) {
        api.history(alciContentId);
    }
}
