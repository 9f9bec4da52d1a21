/*
 * A callback pair that either delivers a GetHotnewsDetailsResp result or reports a failure without
 * any detail.
 */
package com.solvito.hotspot.listener;

import com.solvito.hotspot.model.GetHotnewsDetailsResp;

public interface GetHotnewsDetailsListener {
    void requestGetHotnewsDetailsCompleted(GetHotnewsDetailsResp result);
    void requestGetHotnewsDetailsFailed();
}
