/*
 * Passes each feedback request unchanged to a SendFeedBackApi built with the listener given to the
 * constructor, which then receives the result.
 */
package com.tordezo.suzhou.ui.suggest.presenter;

import com.tordezo.suzhou.ui.suggest.api.SendFeedBackApi;
import com.tordezo.suzhou.ui.suggest.model.SendFeedBackReq;

public class SendFeedBackPresenter {

    private SendFeedBackApi api;

    public SendFeedBackPresenter(SendFeedBackListener listener){
        api = new SendFeedBackApi(listener);
    }


    public void sendFeedBack(SendFeedBackReq send){
        api.sendFeedBack(send);
    }
}
