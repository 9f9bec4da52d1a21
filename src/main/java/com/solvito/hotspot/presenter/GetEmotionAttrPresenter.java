/*
 * Builds a GetEmotionAttrApi around the given listener and forwards the five String arguments in
 * the order received; swapping two of them would still compile.
 */
package com.solvito.hotspot.presenter;

import com.solvito.hotspot.api.GetEmotionAttrApi;
import com.solvito.hotspot.listener.GetEmotionAttrListener;

public class GetEmotionAttrPresenter {

    private GetEmotionAttrApi api;
    public GetEmotionAttrPresenter(GetEmotionAttrListener listener){
        api  = new GetEmotionAttrApi(listener);
    }
    public void getEmotionAttr(String token, String eventId, String source, String startTime, String endTime){
        api.getEmotionAttr(token,eventId,source,startTime,endTime);
    }
}
