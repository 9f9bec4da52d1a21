package com.alnelix.dysourcedata.sourcedata.presenter;

import com.alnelix.dysourcedata.sourcedata.api.GetCollectApi;
import com.alnelix.dysourcedata.sourcedata.listener.GetCollectListener;

public class GetCollectPresenter {
    private GetCollectApi api;

    public GetCollectPresenter(GetCollectListener l) {
        api = new GetCollectApi(l);
    }

    /**
     * isMore comes back unchanged in the listener callbacks; name filters the favourites by name.
     */
    public void searchCollect(boolean isMore, String userId, String folderId, String start, String limit, String name, String url) {
        api.searchCollect(isMore, userId, folderId, start, limit, name, url);
    }
}
