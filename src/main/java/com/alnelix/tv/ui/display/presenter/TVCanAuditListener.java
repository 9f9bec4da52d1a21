package com.alnelix.tv.ui.display.presenter;

import com.alnelix.tv.ui.display.model.TVCanAuditInfo;

/**
 * Title: TVCanAuditListener
 */
public interface TVCanAuditListener {
    /**
     * 获取成功
     * @param info
     */
    void canAuditComplete(TVCanAuditInfo info);

    /**
     * 获取失败
     */
    void canAuditFail();
}
