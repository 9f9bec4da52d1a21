package com.alnelix.sourcedata.sourcedata.presenter;

import com.alnelix.sourcedata.sourcedata.api.SourceSearchApi;
import com.alnelix.sourcedata.sourcedata.listener.SourceSearchListener;
import com.alnelix.sourcedata.sourcedata.model.SourceSearchReq;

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
