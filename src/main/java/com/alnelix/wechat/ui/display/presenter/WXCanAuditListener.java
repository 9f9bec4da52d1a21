/*
 * Callbacks through which a can-audit check reports either its result object or a failure with no
 * details.
 */
package com.alnelix.wechat.ui.display.presenter;

import com.alnelix.wechat.ui.display.model.WXCanAuditInfo;

public interface WXCanAuditListener {
    void canAuditComplete(WXCanAuditInfo wxCanAuditInfo);
    void canAuditFail();
}
