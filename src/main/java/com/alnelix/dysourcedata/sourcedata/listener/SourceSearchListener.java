package com.alnelix.dysourcedata.sourcedata.listener;

import com.alnelix.dysourcedata.sourcedata.model.SourceSearchReq;
import com.alnelix.dysourcedata.sourcedata.model.SourceSearchResp;

/**
 * Both outcomes echo the request and isMore, so a result can be matched to its query.
 */
public interface SourceSearchListener {
    void sourceSearchCompleted(boolean isMore,SourceSearchReq req, SourceSearchResp resp);

    void sourceSearchFailed(boolean isMore,SourceSearchReq req);
}
