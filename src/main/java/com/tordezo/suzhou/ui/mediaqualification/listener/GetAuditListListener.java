/*
 * Callback contract for loading the audit list; both outcomes echo the isRefresh flag, so the
 * receiver knows which kind of load has finished.
 */
package com.tordezo.suzhou.ui.mediaqualification.listener;

import com.tordezo.suzhou.ui.mediaqualification.model.MediaQulificationResp;

public interface GetAuditListListener {
    void getAuditListCompleted(boolean isRefresh, MediaQulificationResp resp);
    void getAuditListFailed(boolean isRefresh);
}
