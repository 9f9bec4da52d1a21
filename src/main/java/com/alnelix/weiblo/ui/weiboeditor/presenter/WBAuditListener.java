/*
 * Audit request callbacks: a WBAuditInfo on success, a bare signal on failure.
 */
package com.alnelix.weiblo.ui.weiboeditor.presenter;

import com.alnelix.weiblo.ui.weiboeditor.model.WBAuditInfo;

public interface WBAuditListener {
    void auditComplete(WBAuditInfo wbAuditInfo);

    void auditFail();
}
