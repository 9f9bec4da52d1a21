/*
 * Callback pair for an audit request: auditComplete gets CMSAuditInfo, and auditFail gets no
 * details.
 */
package com.alnelix.web.ui.display.presenter;

import com.alnelix.web.ui.display.model.CMSAuditInfo;

/**
 * 动态审核
 */
public interface CMSCMSAuditListener {
    void auditComplete(CMSAuditInfo auditInfo);
    void auditFail();
}
