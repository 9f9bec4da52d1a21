/*
 * The save result arrives as CMSSaveInfo, and a failure arrives with an error string.
 */
package com.alnelix.web.ui.display.presenter;

import com.alnelix.web.ui.display.model.CMSSaveInfo;

/**
 * 保存动态内容的接口回调
 */
public interface CMSSaveListener {
    void saveComplete(CMSSaveInfo saveInfo);
    void saveFail(String error);
}
