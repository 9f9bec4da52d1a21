/*
 * Batch request callbacks: a WBBatchInfo on success, a bare signal on failure.
 */
package com.alnelix.weiblo.ui.weiboeditor.presenter;

import com.alnelix.weiblo.ui.weiboeditor.model.WBBatchInfo;

public interface WBBatchListener {
    void batchComplete(WBBatchInfo wbBatchInfo);

    void batchFail();
}
