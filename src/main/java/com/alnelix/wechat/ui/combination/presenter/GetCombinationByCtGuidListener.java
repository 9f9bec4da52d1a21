/*
 * Callbacks for looking up a combination by guid: a response object on completion, or a failure
 * signal.
 */
package com.alnelix.wechat.ui.combination.presenter;

import com.alnelix.wechat.ui.combination.model.GetCombinationByCtGuidResp;

public interface GetCombinationByCtGuidListener {
    void getCombinationByCtGuidComplete(GetCombinationByCtGuidResp presenterResponse);

    void getCombinationByCtGuidFail();
}
