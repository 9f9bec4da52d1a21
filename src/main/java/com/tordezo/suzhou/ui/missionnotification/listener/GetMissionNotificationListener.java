/*
 * Callbacks for a mission notification fetch: the response on success, or a failure; both carry a
 * loadMore flag.
 */
package com.tordezo.suzhou.ui.missionnotification.listener;

import com.tordezo.suzhou.ui.missionnotification.model.MissionNotificationResp;

public interface GetMissionNotificationListener{
    void getMissionNotificationCompleted(boolean loadMore,MissionNotificationResp missionNotificationResp);

    void getMissionNotificationFailed(boolean loadMore);

}
