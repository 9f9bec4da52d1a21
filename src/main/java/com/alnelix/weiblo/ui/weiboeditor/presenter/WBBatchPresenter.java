/*
 * Thin wrapper that gives the caller's listener to a new WBBatchApi and passes each batch map
 * straight through to it.
 */
package com.alnelix.weiblo.ui.weiboeditor.presenter;

import com.alnelix.weiblo.ui.weiboeditor.api.WBBatchApi;

import java.util.Map;

public class WBBatchPresenter {
    private WBBatchApi api;

    public WBBatchPresenter(WBBatchListener batchListener) {
        api = new WBBatchApi(batchListener);
    }

    public void batch(Map<String, String> map) {
        api.batch(map);
    }
}
