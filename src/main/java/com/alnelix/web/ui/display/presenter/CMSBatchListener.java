/*
 * Callback pair for a batch request: batchComplete carries the result, and batchFail carries
 * nothing.
 */
package com.alnelix.web.ui.display.presenter;

import com.alnelix.web.ui.display.model.CMSBatchInfo;

/**
 * 批量审核
 */
public interface CMSBatchListener {
    void batchComplete(CMSBatchInfo batchInfo);
    void batchFail();
}
