package com.alnelix.tv.ui.display.presenter;

import com.alnelix.tv.ui.display.model.TVSubmitInfo;

/**
 * Title: TVSubmitListener
 */
public interface TVSubmitListener {
    /**
     * 获取成功
     * @param tvSubmitInfo
     */
    void submitComplete(TVSubmitInfo tvSubmitInfo);

    /**
     * 获取失败
     * @param data
     */
    void submitFail(String data);
}
