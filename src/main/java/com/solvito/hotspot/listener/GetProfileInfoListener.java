/*
 * A callback pair that either delivers a GetProfileInfoResp or reports a failure with no payload.
 */
package com.solvito.hotspot.listener;

import com.solvito.hotspot.model.GetProfileInfoResp;

public interface GetProfileInfoListener {

    void requestGetProfileInfoCompleted(GetProfileInfoResp result);

    void requestGetProfileInfoFailed();
}
