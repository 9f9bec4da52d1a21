/*
 * Wraps a GetEventNewsApi made from the listener and passes the token, issue id and request object
 * through without reading or changing them.
 */
package com.solvito.hotspot.presenter;

import com.solvito.hotspot.api.GetEventNewsApi;
import com.solvito.hotspot.listener.GetEventNewsListener;
import com.solvito.hotspot.model.GetEventNewsReq;

public class GetEventNewsPresenter {
    private GetEventNewsApi api;
    public GetEventNewsPresenter(GetEventNewsListener listener){
        api  = new GetEventNewsApi(listener);
    }
    public void getEventNews(String token, String IssueId, GetEventNewsReq req){
        api.getEventNews(token,IssueId,req);
    }
}
