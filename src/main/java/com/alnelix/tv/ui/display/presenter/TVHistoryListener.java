package com.alnelix.tv.ui.display.presenter;

import com.alnelix.tv.ui.display.model.TVHistoryInfo;

/**
 * Title: TVHistoryListener
 */
public interface TVHistoryListener {
    /**
     * 获取成功
     * @param info
     */
    void historySucess(TVHistoryInfo info);

    /**
     * 获取失败
     */
    void historyFail();
}
