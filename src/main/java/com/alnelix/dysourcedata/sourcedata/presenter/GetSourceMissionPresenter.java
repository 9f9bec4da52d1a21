/*
 * Forwards task-list requests to one GetSourceMissionApi made in the constructor and bound to the
 * listener given there; getSourceMission passes isMore, the request and the url through unchanged.
 */
package com.alnelix.dysourcedata.sourcedata.presenter;

import com.alnelix.dysourcedata.sourcedata.api.GetSourceMissionApi;
import com.alnelix.dysourcedata.sourcedata.listener.GetSourceMissionListener;
import com.alnelix.dysourcedata.sourcedata.model.GetSourceMissionReq;

public class GetSourceMissionPresenter {
    private GetSourceMissionApi api;

    public GetSourceMissionPresenter(GetSourceMissionListener l) {
        api = new GetSourceMissionApi(l);
    }

    public void getSourceMission(boolean isMore, GetSourceMissionReq req, String url) {
        api.getSourceMission(isMore, req, url);
    }
}
