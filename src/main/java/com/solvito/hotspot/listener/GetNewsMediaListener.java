/*
 * A callback pair that either hands over a GetNewsMediaResp or reports a failure with no detail.
 */
package com.solvito.hotspot.listener;

import com.solvito.hotspot.model.GetNewsMediaResp;

public interface GetNewsMediaListener {

    void requestGetNewsMediaCompleted(GetNewsMediaResp result);

    void requestGetNewsMediaFailed();
}
