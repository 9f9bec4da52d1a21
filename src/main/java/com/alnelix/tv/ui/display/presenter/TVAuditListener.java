package com.alnelix.tv.ui.display.presenter;

import com.alnelix.tv.ui.display.model.TVAuditInfo;

/**
 * Title: TVAuditListener
 */
public interface TVAuditListener {
    /**
     * 获取成功
     *
     * @param info
     */
    void auditComplete(TVAuditInfo info);

    /**
     * 获取失败
     */
    void auditFail();
}
