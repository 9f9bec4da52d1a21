/*
 * Callback pair for a user-info fetch: GetUserInfoApi calls completed with the response body on
 * HTTP 200 and calls failed otherwise.
 */
package com.tordezo.suzhou.ui.center.Presenter;

import com.tordezo.suzhou.ui.center.Model.GetUserInfoResp;

public interface GetUserInfoListener {
    void requestGetUserInfoCompleted(GetUserInfoResp getUserInfoResp);

    void requestGetUserInfoFailed();
}
