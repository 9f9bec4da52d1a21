/*
 * Receives the user-info response of a query by token, or a failure signal with no details.
 */
package com.alnelix.dysourcedata.sourcedata.listener;

import com.alnelix.dysourcedata.sourcedata.model.QueryUserInfoResp;

public interface QueryUserInfoByTokenListener {
    void queryUserInfoByTokenCompleted(QueryUserInfoResp resp);

    void queryUserInfoByTokenFailed();
}
