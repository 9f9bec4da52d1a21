/*
 * Callbacks for querying user info by token: success delivers the response, while failure carries
 * no detail.
 */
package com.alnelix.sourcedata.sourcedata.listener;

import com.alnelix.sourcedata.sourcedata.model.QueryUserInfoResp;

public interface QueryUserInfoByTokenListener {
    void queryUserInfoByTokenCompleted(QueryUserInfoResp resp);

    void queryUserInfoByTokenFailed();
}
