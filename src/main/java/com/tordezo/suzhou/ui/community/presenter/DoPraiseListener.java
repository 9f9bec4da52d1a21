/*
 * Callbacks for a praise request: success receives the response together with a type and a list
 * position, and failure receives nothing.
 */
package com.tordezo.suzhou.ui.community.presenter;

import com.tordezo.suzhou.ui.community.model.DoPraiseResp;

public interface DoPraiseListener {
    void doPraiseSuccess(DoPraiseResp response, int praiseType,int position);
    void doPraiseFail();
}
