/*
 * A callback pair that either delivers a GetHotwordResp or signals a failure.
 */
package com.solvito.hotspot.listener;

import com.solvito.hotspot.model.GetHotwordResp;

public interface GetHotwordListener {
    void requestGetHotwordCompleted(GetHotwordResp result);
    void requestGetHotwordFailed();
}
