package com.solvito.hotspot.presenter;

import com.solvito.hotspot.api.GetHotwordApi;
import com.solvito.hotspot.listener.GetHotwordListener;

public class GetHotwordPresenter {
    private GetHotwordApi api;
    public GetHotwordPresenter(GetHotwordListener listener){
        api  = new GetHotwordApi(listener);
    }
    /**
     * Takes the number of hot words to fetch, as text, and forwards it unchanged with the token.
     */
    public void getHotword(String token,String size){
        api.getHotword(token,size);
    }
}
