/*
 * Callbacks for a can-audit check: a TGCanAuditInfo on completion, no details on failure.
 */
package com.alnelix.release.ui.dispaly.presenter;

import com.alnelix.release.ui.dispaly.model.TGCanAuditInfo;

public interface TGCanAuditListener {
    void canAuditComplete(TGCanAuditInfo tgCanAuditInfo);
    void canAuditFail();
}
