package com.alnelix.dysourcedata.sourcedata.presenter;

import com.alnelix.dysourcedata.sourcedata.api.GetResourceIdApi;
import com.alnelix.dysourcedata.sourcedata.listener.GetResourceIdListener;
import com.alnelix.dysourcedata.sourcedata.model.GetResourceIdReq;

public class GetResourceIdPresenter {
    private GetResourceIdApi api;

    /**
     * One GetResourceIdApi per presenter, bound to this listener; name is passed through to the
     * API unchanged.
     */
    public GetResourceIdPresenter(GetResourceIdListener l) {
        api = new GetResourceIdApi(l);
    }

    public void getResourceId(String userToken, String appId, GetResourceIdReq getResourceIdReq, String name) {
        api.getResourceId(userToken, appId, getResourceIdReq, name);
    }
}
