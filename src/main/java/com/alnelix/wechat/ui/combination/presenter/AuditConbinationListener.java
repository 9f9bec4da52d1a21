/*
 * Callbacks for an audit request on a combination: success or failure, with no data.
 */
package com.alnelix.wechat.ui.combination.presenter;

public interface AuditConbinationListener {

    void auditConbinationSuccess();

    void auditConbinationFail();
}
