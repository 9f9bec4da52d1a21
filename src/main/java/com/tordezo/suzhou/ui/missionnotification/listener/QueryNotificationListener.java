/*
 * Callbacks for a notification query: the response on success, or a failure, each with a loadMore
 * flag.
 */
package com.tordezo.suzhou.ui.missionnotification.listener;

import com.tordezo.suzhou.ui.missionnotification.model.QueryNotificationResp;

public interface QueryNotificationListener {
    void queryNotificationCompleted(boolean loadMore,QueryNotificationResp queryNotificationResp);

    void queryNotificationFailed(boolean loadMore);
}
