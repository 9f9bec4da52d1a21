/*
 * Callbacks for an audit result: a TGAuditInfo on completion, no details on failure.
 */
package com.alnelix.release.ui.dispaly.presenter;

import com.alnelix.release.ui.dispaly.model.TGAuditInfo;

public interface TGAuditListener {
    void auditComplete(TGAuditInfo tgAuditInfo);
    void auditFail();
}
