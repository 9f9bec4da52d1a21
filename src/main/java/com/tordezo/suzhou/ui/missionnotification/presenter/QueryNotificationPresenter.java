/*
 * Pass-through to a QueryNotificationApi built with the given listener, which gets the results
 * through that api. Both queryNotification overloads forward their arguments unchanged to the
 * matching api overload.
 */
package com.tordezo.suzhou.ui.missionnotification.presenter;

import com.tordezo.suzhou.ui.missionnotification.api.QueryNotificationApi;
import com.tordezo.suzhou.ui.missionnotification.listener.QueryNotificationListener;
import com.tordezo.suzhou.ui.missionnotification.model.QueryNotificationReq;

public class QueryNotificationPresenter {
    private QueryNotificationApi api;

    public QueryNotificationPresenter(QueryNotificationListener listener){
        api =new QueryNotificationApi(listener);
    }

    public void queryNotification(boolean loadMore, QueryNotificationReq bean,String reqTag){
        api.queryNotification(loadMore,bean,reqTag);
    }
    /**
     * Same as the shorter overload, but orderMin and orderUid are also handed on to the api.
     */
    public void queryNotification(boolean loadMore, QueryNotificationReq bean,String reqTag,String orderMin,String orderUid){
        api.queryNotification(loadMore,bean,reqTag,orderMin,orderUid);
    }

}
