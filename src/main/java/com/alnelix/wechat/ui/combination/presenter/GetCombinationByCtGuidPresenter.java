/*
 * Thin presenter that forwards the lookup map to GetCombinationByCtGuidApi; the result comes back
 * through GetCombinationByCtGuidListener, not as a return value.
 */
package com.alnelix.wechat.ui.combination.presenter;

import com.alnelix.wechat.ui.combination.api.GetCombinationByCtGuidApi;

import java.util.Map;

public class GetCombinationByCtGuidPresenter {
    private GetCombinationByCtGuidApi api;

    public GetCombinationByCtGuidPresenter(GetCombinationByCtGuidListener listener) {
        api = new GetCombinationByCtGuidApi(listener);
    }

    /**
     * The map is passed on unchanged; which keys are needed is decided by the API call.
     */
    public void getCombinationByCtGuid(Map<String, String> map) {
        api.getCombinationByCtGuid(map);
    }
}
