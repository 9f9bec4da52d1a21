package com.alnelix.dysourcedata.sourcedata.listener;

import com.alnelix.dysourcedata.sourcedata.model.SourceSearchReq;
import com.alnelix.dysourcedata.sourcedata.model.SourceSearchResp;

/**
 * Both outcomes echo the request and isRefresh, so a result can be matched to its query.
 */
public interface SourceSearchListener {
    void sourceSearchCompleted(boolean isRefresh,SourceSearchReq req, SourceSearchResp resp);

    void sourceSearchFailed(boolean isRefresh,SourceSearchReq req);
}
