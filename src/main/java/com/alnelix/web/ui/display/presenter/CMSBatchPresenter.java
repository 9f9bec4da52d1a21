/*
 * Hands the listener to a new CMSBatchApi once, at construction, then passes each batch map to
 * that same api unchanged.
 */
package com.alnelix.web.ui.display.presenter;

import com.alnelix.web.ui.display.api.CMSBatchApi;

import java.util.Map;

/**
 * 批量审核
 */
public class CMSBatchPresenter {

    private CMSBatchApi api;

    public CMSBatchPresenter(CMSBatchListener batchListener){
        api = new CMSBatchApi(batchListener);
    }

    public void batch(Map<String,String> map){
        api.batch(map);
    }
}
