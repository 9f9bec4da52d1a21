/*
 * Creates a GetNewsMediaApi from the listener and forwards token, event id, start and end time
 * unchanged; swapping these Strings would still compile.
 */
package com.solvito.hotspot.presenter;

import com.solvito.hotspot.api.GetNewsMediaApi;
import com.solvito.hotspot.listener.GetNewsMediaListener;

public class GetNewsMediaPresenter {
    private GetNewsMediaApi api;
    public GetNewsMediaPresenter(GetNewsMediaListener listener){
        api  = new GetNewsMediaApi(listener);
    }
    public void getNewsMedia(String token, String eventId, String startTime, String endTime){
        api.getNewsMedia(token,eventId,startTime,endTime);
    }
}
