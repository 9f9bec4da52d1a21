/*
 * Wraps a GetHotTendencyApi built from the listener and forwards the token and hot word to it as
 * given, with no checks.
 */
package com.solvito.hotspot.presenter;

import com.solvito.hotspot.api.GetHotTendencyApi;
import com.solvito.hotspot.listener.GetHotTendencyListener;

public class GetHotTendencyPresenter {
    private GetHotTendencyApi api;
    public GetHotTendencyPresenter(GetHotTendencyListener listener){
        api  = new GetHotTendencyApi(listener);
    }
    public void getHotTendency(String token,String HotWord){
        api.getHotTendency(token,HotWord);
    }
}
