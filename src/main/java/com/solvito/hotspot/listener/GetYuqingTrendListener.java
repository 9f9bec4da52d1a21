/*
 * A callback pair that either hands over a GetYuqingTrendResp or reports a failure with no detail.
 */
package com.solvito.hotspot.listener;

import com.solvito.hotspot.model.GetYuqingTrendResp;

public interface GetYuqingTrendListener {

    void requestGetYuqingTrendCompleted(GetYuqingTrendResp result);

    void requestGetYuqingTrendFailed();
}
