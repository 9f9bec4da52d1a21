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
     * isMore is passed through and comes back unchanged in the listener callbacks.
     */
    public void requestData(boolean isMore, SourceSearchReq req, String url) {
        api.requestData(isMore, req, url);
    }
}
