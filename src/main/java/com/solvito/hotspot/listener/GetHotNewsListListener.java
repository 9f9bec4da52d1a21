package com.solvito.hotspot.listener;

import com.solvito.hotspot.model.GetHotNewsListResp;

public interface GetHotNewsListListener {
    /**
     * isToEnd travels only with a result; the failure callback has no such flag.
     */
    void requestGetHotNewsListCompleted(GetHotNewsListResp result,boolean isToEnd);
    void requestGetHotNewsListFailed();
}
