/*
 * Callbacks for a batch result: a TGBatchInfo on completion, no details on failure.
 */
package com.alnelix.release.ui.dispaly.presenter;

import com.alnelix.release.ui.dispaly.model.TGBatchInfo;

public interface TGBatchListener {
    void batchComplete(TGBatchInfo tgBatchInfo);
    void batchFail();
}
