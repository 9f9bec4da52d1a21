package com.alnelix.tv.ui.display.presenter;

import com.alnelix.tv.ui.display.model.TVCensorTargetInfo;

/**
 * Title: TVCensorTargetListener
 */
public interface TVCensorTargetListener {
    /**
     * 获取成功
     *
     * @param info
     */
    void censorTargetComplete(TVCensorTargetInfo info);

    /**
     * 获取失败
     */
    void censorTargetFail();
}
