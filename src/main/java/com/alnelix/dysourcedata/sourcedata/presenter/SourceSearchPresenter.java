package com.alnelix.dysourcedata.sourcedata.presenter;

import com.alnelix.dysourcedata.sourcedata.api.SourceSearchApi;
import com.alnelix.dysourcedata.sourcedata.listener.SourceSearchListener;
import com.alnelix.dysourcedata.sourcedata.model.SourceSearchReq;

public class SourceSearchPresenter {
    private SourceSearchApi api;

    public SourceSearchPresenter(SourceSearchListener l) {
        api = new SourceSearchApi(l);
    }

    /**
     * isRefresh is passed through and comes back unchanged in the listener callbacks.
     */
    public void requestData(boolean isRefresh, SourceSearchReq str, String userToken) {
        api.requestData(isRefresh, str, userToken);
    }
}
