package com.solvito.hotspot.presenter;

import com.solvito.hotspot.api.GetYuqingTrendApi;
import com.solvito.hotspot.listener.GetYuqingTrendListener;

public class GetYuqingTrendPresenter {

    private GetYuqingTrendApi api;
    public GetYuqingTrendPresenter(GetYuqingTrendListener listener){
        api  = new GetYuqingTrendApi(listener);
    }
    /**
     * The period comes last here, while GetEmotionAttrPresenter takes its source before the times.
     * All are Strings, so a mix-up still compiles.
     */
    public void getYuqingTrend(String token,String eventId,String startTime,String endTime,String period){
        api.getYuqingTrend(token,eventId,startTime,endTime,period);
    }
}
