package com.solvito.hotspot.presenter;

import com.solvito.hotspot.api.GetProfileInfoApi;
import com.solvito.hotspot.listener.GetProfileInfoListener;

public class GetProfileInfoPresenter {

    private GetProfileInfoApi api;
    public GetProfileInfoPresenter(GetProfileInfoListener listener){
        api  = new GetProfileInfoApi(listener);
    }
    /**
     * All four values are forwarded in this order. Swapping these same-typed Strings would still
     * compile.
     */
    public void getProfileInfo(String token,String eventId,String startTime,String endTime){
        api.getProfileInfo(token,eventId,startTime,endTime);
    }
}
