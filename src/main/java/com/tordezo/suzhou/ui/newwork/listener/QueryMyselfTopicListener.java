/*
 * Callbacks for QueryMyselfTopicApi: the request's topic type with the response, or a failure.
 */
package com.tordezo.suzhou.ui.newwork.listener;

import com.tordezo.suzhou.ui.newwork.model.QueryMyselfTopicResp;

public interface QueryMyselfTopicListener {
    void queryMyselfTopicCompleted(int type, QueryMyselfTopicResp response);

    void queryMyselfTopicFailed();
}
