package com.alnelix.tv.ui.display.presenter;

import com.alnelix.tv.ui.display.model.TVDisplayInfo;

/**
 * Title: TVDisplayListener
 */
public interface TVDisplayListener {
    /**
     * 获取成功
     * @param tvDisplayInfo
     */
    void dispalyComplete(TVDisplayInfo tvDisplayInfo);

    /**
     * 获取失败
     * @param data
     */
    void displayFail(String data);
}
