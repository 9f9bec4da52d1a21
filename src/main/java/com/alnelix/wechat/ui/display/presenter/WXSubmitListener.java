/*
 * Callbacks for a submit request: a result object on success, or a message string on failure.
 */
package com.alnelix.wechat.ui.display.presenter;

import com.alnelix.wechat.ui.display.model.WXSubmitInfo;

public interface WXSubmitListener {
    void submitComplete(WXSubmitInfo wxSubmitInfo);
    void submitFail(String msg);
}
