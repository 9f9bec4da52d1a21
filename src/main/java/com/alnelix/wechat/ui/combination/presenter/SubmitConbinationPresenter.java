/*
 * Thin presenter that forwards the submit map unchanged to SubmitConbinationApi; the result comes
 * back through SubmitConbinationListener.
 */
package com.alnelix.wechat.ui.combination.presenter;

import com.alnelix.wechat.ui.combination.api.SubmitConbinationApi;

import java.util.Map;

public class SubmitConbinationPresenter {

    private SubmitConbinationApi api;

    public SubmitConbinationPresenter(SubmitConbinationListener listener) {
        api = new SubmitConbinationApi(listener);
    }

    public void submitConbination(Map<String, String> map) {
        api.submitConbination(map);
    }
}
