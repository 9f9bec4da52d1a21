/*
 * Callbacks for a censor target request: a TGCensorTargetInfo on completion, no details on
 * failure.
 */
package com.alnelix.release.ui.dispaly.presenter;

import com.alnelix.release.ui.dispaly.model.TGCensorTargetInfo;

public interface TGCensorTargetListener {
    void censorTargetComplete(TGCensorTargetInfo tgCensorTargetInfo);
    void censorTargetFail();
}
