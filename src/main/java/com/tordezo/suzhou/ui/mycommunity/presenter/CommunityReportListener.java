/*
 * Callback pair for a community report: success receives the response, failure carries nothing.
 */
package com.tordezo.suzhou.ui.mycommunity.presenter;

import com.tordezo.suzhou.ui.mycommunity.model.CommunityReportResp;

public interface CommunityReportListener {
    void communityReportComplete(CommunityReportResp resp);
    void communityReportFail();
}
