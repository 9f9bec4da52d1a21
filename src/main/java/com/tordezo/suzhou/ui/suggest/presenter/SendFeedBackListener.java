/*
 * Outcome callbacks that SendFeedBackApi calls for each feedback request.
 */
package com.tordezo.suzhou.ui.suggest.presenter;

import com.tordezo.suzhou.ui.suggest.model.SendFeedBackResp;

public interface SendFeedBackListener {

    void sendFeedBackCompleted(SendFeedBackResp model);

    void sendFeedBackFailed();
}
