package com.alnelix.dysourcedata.sourcedata.listener;

import com.alnelix.dysourcedata.sourcedata.model.GetCollectResp;

/**
 * isMore is passed to both outcomes, telling callers which load finished.
 */
public interface GetCollectListener {
    void getCollectCompleted(boolean isMore, GetCollectResp resp);

    void getCollectFailed(boolean isMore);
}
