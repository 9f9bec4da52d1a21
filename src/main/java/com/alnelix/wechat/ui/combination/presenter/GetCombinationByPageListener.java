/*
 * Callbacks for a paged combination query: a list-info object on completion, or a failure signal.
 */
package com.alnelix.wechat.ui.combination.presenter;

import com.alnelix.wechat.ui.combination.model.GetCombinationListInfo;

public interface GetCombinationByPageListener {
    void getCombinationByPageComplete(GetCombinationListInfo presenterResponse);

    void getCombinationByPageFail();
}
