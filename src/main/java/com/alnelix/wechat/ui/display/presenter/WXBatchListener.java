/*
 * Callbacks through which a batch request reports either a result object or a failure with no
 * details.
 */
package com.alnelix.wechat.ui.display.presenter;

import com.alnelix.wechat.ui.display.model.WXBatchInfo;

public interface WXBatchListener {
    void batchComplete(WXBatchInfo wxBatchInfo);
    void batchFail();
}
