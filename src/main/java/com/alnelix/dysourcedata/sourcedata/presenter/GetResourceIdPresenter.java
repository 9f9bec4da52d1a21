package com.alnelix.dysourcedata.sourcedata.presenter;

import com.alnelix.dysourcedata.sourcedata.api.GetResourceIdApi;
import com.alnelix.dysourcedata.sourcedata.listener.GetResourceIdListener;
import com.alnelix.dysourcedata.sourcedata.model.GetResourceIdReq;

public class GetResourceIdPresenter {
    private GetResourceIdApi api;

    /**
     * One GetResourceIdApi per presenter, bound to this listener; the arguments are passed
     * through to the API unchanged.
     */
    public GetResourceIdPresenter(GetResourceIdListener l) {
        api = new GetResourceIdApi(l);
    }

    public void getResourceId(String filePath, String fileName, GetResourceIdReq getResourceIdReq, String url) {
        api.getResourceId(filePath, fileName, getResourceIdReq, url);
    }
}
