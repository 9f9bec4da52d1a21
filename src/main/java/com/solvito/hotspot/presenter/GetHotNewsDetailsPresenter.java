/*
 * Creates a GetHotnewsDetailApi from the supplied listener and forwards each token and hot-news id
 * to it unchanged, keeping no other state.
 */
package com.solvito.hotspot.presenter;

import com.solvito.hotspot.api.GetHotnewsDetailApi;
import com.solvito.hotspot.listener.GetHotnewsDetailsListener;

public class GetHotNewsDetailsPresenter {
    private GetHotnewsDetailApi api;
    public GetHotNewsDetailsPresenter(GetHotnewsDetailsListener listener){
        api  = new GetHotnewsDetailApi(listener);
    }
    public void getHotnewsDetails(String token,String HotNewsID){
        api.getHotnewsDetails(token,HotNewsID);
    }
}
