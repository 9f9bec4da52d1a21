/*
 * Callbacks for a save request: a result object on success, or a message string on failure.
 */
package com.alnelix.wechat.ui.display.presenter;

import com.alnelix.wechat.ui.display.model.WXSaveInfo;

public interface WXSaveListener {
    void saveComplete(WXSaveInfo wxSaveInfo);
    void saveFail(String msg);
}
