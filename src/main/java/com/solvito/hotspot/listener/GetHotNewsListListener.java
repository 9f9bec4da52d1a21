package com.solvito.hotspot.listener;

import com.solvito.hotspot.model.GetHotNewsListResp;

public interface GetHotNewsListListener {
    /**
     * isLoadMore travels only with a result; the failure callback has no such flag.
     */
    void requestGetHotNewsListCompleted(GetHotNewsListResp result,boolean isLoadMore);
    void requestGetHotNewsListFailed();
}
