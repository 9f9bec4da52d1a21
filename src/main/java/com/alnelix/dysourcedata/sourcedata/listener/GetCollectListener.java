package com.alnelix.dysourcedata.sourcedata.listener;

import com.alnelix.dysourcedata.sourcedata.model.GetCollectResp;

/**
 * isRefresh is passed to both outcomes, telling callers which load finished.
 */
public interface GetCollectListener {
    void getCollectCompleted(boolean isRefresh, GetCollectResp resp);

    void getCollectFailed(boolean isRefresh);
}
