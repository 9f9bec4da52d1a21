/*
 * Callbacks through which an audit request reports either a result object or a failure with no
 * details.
 */
package com.alnelix.wechat.ui.display.presenter;

import com.alnelix.wechat.ui.display.model.WXAuditInfo;

public interface WXAuditListener {
    void auditComplete(WXAuditInfo wxAuditInfo);
    void auditFail();
}
