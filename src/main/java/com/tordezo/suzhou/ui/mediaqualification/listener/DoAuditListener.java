/*
 * Callback contract for an audit request: success delivers the response together with a list of
 * ignored audit ids, and failure carries no data.
 */
package com.tordezo.suzhou.ui.mediaqualification.listener;

import com.tordezo.suzhou.ui.mediaqualification.model.DoAuditResp;

import java.util.List;

public interface DoAuditListener {
    void doAuditCompleted(DoAuditResp resp, List<String> ignoreAuditIds);
    void doAuditFailed();
}
