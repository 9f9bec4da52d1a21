package com.alnelix.tv.ui.display.presenter;

import com.alnelix.tv.ui.display.model.TVSaveInfo;

/**
 * Title: TVSaveListener
 */
public interface TVSaveListener {
    /**
     * 获取成功
     * @param tvSaveInfo
     */
    void saveComplete(TVSaveInfo tvSaveInfo);

    /**
     * 获取失败
     * @param data
     */
    void saveFail(String data);
}
