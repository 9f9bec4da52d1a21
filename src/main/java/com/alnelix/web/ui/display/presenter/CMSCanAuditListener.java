/*
 * Receives the canAudit check result as CMSCanAuditInfo, or a failure with no details.
 */
package com.alnelix.web.ui.display.presenter;

import com.alnelix.web.ui.display.model.CMSCanAuditInfo;

/**
 * 是否可审核
 */
public interface CMSCanAuditListener {
    void canAuditComplete(CMSCanAuditInfo canAuditInfo);
    void canAuditFail();
}
