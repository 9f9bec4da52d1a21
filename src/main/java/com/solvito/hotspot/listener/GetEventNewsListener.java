/*
 * A callback pair that either hands over a GetEventNewsResp or signals a failure with no detail.
 */
package com.solvito.hotspot.listener;

import com.solvito.hotspot.model.GetEventNewsResp;

public interface GetEventNewsListener {
    void requestGetEventNewsCompleted(GetEventNewsResp result);

    void requestGetEventNewsFailed();
}
