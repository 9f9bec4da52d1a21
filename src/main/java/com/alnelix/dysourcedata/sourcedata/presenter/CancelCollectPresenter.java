/*
 * Thin forwarder: one CancelCollectApi is made per presenter around the listener, and
 * cancelCollect hands the user id, folder id, id and URL to it unchanged.
 */
package com.alnelix.dysourcedata.sourcedata.presenter;

import com.alnelix.dysourcedata.sourcedata.api.CancelCollectApi;
import com.alnelix.dysourcedata.sourcedata.listener.CancelCollectListener;

public class CancelCollectPresenter {
    private CancelCollectApi api;

    public CancelCollectPresenter(CancelCollectListener l) {
        api = new CancelCollectApi(l);
    }

    public void cancelCollect(String userId, String folderId, String id, String url) {
        api.cancelCollect(userId, folderId, id, url);
    }
}
