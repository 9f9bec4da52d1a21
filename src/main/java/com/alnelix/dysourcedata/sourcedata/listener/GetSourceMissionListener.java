package com.alnelix.dysourcedata.sourcedata.listener;

import com.alnelix.dysourcedata.sourcedata.model.GetSourceMissionResp;

/**
 * isMore is passed to both outcomes, telling callers which load finished.
 */
public interface GetSourceMissionListener {
    void getSourceMissionCompleted(boolean isMore, GetSourceMissionResp resp);

    void getSourceMissionFailed(boolean isMore);
}
