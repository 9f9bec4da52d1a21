/*
 * Passes report-parameter requests unchanged to a GetReportParamApi created once around the
 * caller's listener; results go to that listener, not back through this presenter.
 */
package com.tordezo.suzhou.ui.newwork.presenter;

import com.tordezo.suzhou.ui.newwork.api.GetReportParamApi;
import com.tordezo.suzhou.ui.newwork.listener.GetReportParamApiListener;

public class GetReportParamPresenter {

    private GetReportParamApi api;

    public GetReportParamPresenter(GetReportParamApiListener listener) {
        api = new GetReportParamApi(listener);
    }

    public void getReportParamApi(String id,String token,String tendnerID) {
        api.getReportParamApi( id, token, tendnerID);
    }
}
