/*
 * Callbacks for the can-audit check: a WBCanAuditInfo on success, a bare signal on failure.
 */
package com.alnelix.weiblo.ui.weiboeditor.presenter;

import com.alnelix.weiblo.ui.weiboeditor.model.WBCanAuditInfo;

public interface WBCanAuditListener {
    void canAuditComplete(WBCanAuditInfo wbCanAuditInfo);

    void canAuditFail();
}
