/*
 * A callback pair that either hands over a GetHotTendencyResp or signals a failure with no detail.
 */
package com.solvito.hotspot.listener;

import com.solvito.hotspot.model.GetHotTendencyResp;

public interface GetHotTendencyListener {
    void requestGetHotTendencyListCompleted(GetHotTendencyResp res);
    void requestGetHotTendencyListFailed();
}
