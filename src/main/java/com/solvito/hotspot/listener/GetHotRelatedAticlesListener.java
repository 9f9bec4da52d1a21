/*
 * A callback pair that either delivers a GetHotRelatedAticlesResp result or reports a failure
 * without any payload.
 */
package com.solvito.hotspot.listener;

import com.solvito.hotspot.model.GetHotRelatedAticlesResp;

public interface GetHotRelatedAticlesListener {
    void requestGetHotRelatedAticlesCompleted(GetHotRelatedAticlesResp result);
    void requestGetHotRelatedAticlesFailed();
}
