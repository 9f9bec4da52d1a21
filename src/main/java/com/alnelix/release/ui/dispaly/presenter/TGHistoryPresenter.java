/*
 * Wraps one TGHistoryApi created with the given listener; history passes the content id straight
 * to that API.
 */
package com.alnelix.release.ui.dispaly.presenter;

import com.alnelix.release.ui.dispaly.api.TGHistoryApi;

public class TGHistoryPresenter {
    private TGHistoryApi api;
    public TGHistoryPresenter(TGHistoryListener listener) {
        api = new TGHistoryApi(listener);
    }

    public void history(String contentId) {
        api.history(contentId);
    }
}
