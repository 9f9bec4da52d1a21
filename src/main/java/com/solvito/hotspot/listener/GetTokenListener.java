/*
 * A callback pair that either delivers a GetTokenResp or signals a failure.
 */
package com.solvito.hotspot.listener;

import com.solvito.hotspot.model.GetTokenResp;

public interface GetTokenListener {
    void requestGetTokenCompleted(GetTokenResp res);
    void requestGetTokenFailed();
}
