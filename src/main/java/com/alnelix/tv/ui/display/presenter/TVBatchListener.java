package com.alnelix.tv.ui.display.presenter;

import com.alnelix.tv.ui.display.model.TVBatchInfo;

/**
 * Title: TVBatchListener
 */
public interface TVBatchListener {
    /**
     * 获取成功
     *
     * @param info
     */
    void batchComplete(TVBatchInfo info);

    /**
     * 获取失败
     */
    void batchFail();
}
