/*
 * Thin presenter that forwards paging parameters unchanged to GetCombinationByPageApi; each page's
 * result is delivered through GetCombinationByPageListener.
 */
package com.alnelix.wechat.ui.combination.presenter;

import com.alnelix.wechat.ui.combination.api.GetCombinationByPageApi;

import java.util.Map;

public class GetCombinationByPagePresenter {
    private GetCombinationByPageApi api;

    public GetCombinationByPagePresenter(GetCombinationByPageListener listener) {
        api = new GetCombinationByPageApi(listener);
    }

    public void getCombinationByPage(Map<String, String> map) {
        api.getCombinationByPage(map);
    }
}
