package com.solvito.hotspot.presenter;

import com.solvito.hotspot.api.GetYuqingTrendApi;
import com.solvito.hotspot.listener.GetYuqingTrendListener;

public class GetYuqingTrendPresenter {

    private GetYuqingTrendApi api;
    public GetYuqingTrendPresenter(GetYuqingTrendListener listener){
        api  = new GetYuqingTrendApi(listener);
    }
    /**
     * Keywords comes before GenreId here, the reverse of GetEmotionAttrPresenter. All are Strings,
     * so a mix-up still compiles.
     */
    public void getYuqingTrend(String token,String Keywords,String GenreId,String StartTime,String EndTime){
        api.getYuqingTrend(token,Keywords,GenreId,StartTime,EndTime);
    }
}
