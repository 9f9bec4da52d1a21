/*
 * Callbacks for a display request: a result object on success, or a message string on failure.
 */
package com.alnelix.wechat.ui.display.presenter;

import com.alnelix.wechat.ui.display.model.WXDisplayInfo;

public interface WXDisplayListener {
    void dispalyComplete(WXDisplayInfo wxDisplayInfo);
    void displayFail(String msg);
}
