package com.alnelix.dysourcedata.sourcedata.listener;

import com.alnelix.dysourcedata.sourcedata.model.GetSourceMissionResp;

/**
 * isRefresh is passed to both outcomes, telling callers which load finished.
 */
public interface GetSourceMissionListener {
    void getSourceMissionCompleted(boolean isRefresh, GetSourceMissionResp resp);

    void getSourceMissionFailed(boolean isRefresh);
}
