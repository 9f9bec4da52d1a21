/*
 * Callbacks for GetReportParamApi: the parsed response on HTTP 200, or a bare failure.
 */
package com.tordezo.suzhou.ui.newwork.listener;

import com.tordezo.suzhou.ui.newwork.model.GetReportParamResp;

public interface GetReportParamApiListener {
    void getReportParamApiCompleted(GetReportParamResp resp);
    void getReportParamApiFailed();
}
