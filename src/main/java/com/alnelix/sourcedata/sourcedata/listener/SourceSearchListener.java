package com.alnelix.sourcedata.sourcedata.listener;

import com.alnelix.sourcedata.sourcedata.model.SourceSearchReq;
import com.alnelix.sourcedata.sourcedata.model.SourceSearchResp;

public interface SourceSearchListener {
    /**
     * Both callbacks carry back isMore and the request, so the caller knows which search
     * answered.
     */
    void sourceSearchCompleted(boolean isMore, SourceSearchReq req, SourceSearchResp resp);

    void sourceSearchFailed(boolean isMore, SourceSearchReq req);
}
