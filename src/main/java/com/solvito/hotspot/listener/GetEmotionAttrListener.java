/*
 * A callback pair that either delivers a GetEmotionAttrResp or reports a failure with no payload.
 */
package com.solvito.hotspot.listener;

import com.solvito.hotspot.model.GetEmotionAttrResp;

public interface GetEmotionAttrListener {

    void requestGetEmotionAttrCompleted(GetEmotionAttrResp result);

    void requestGetEmotionAttrFailed();
}
