/*
 * Callbacks through which a history lookup reports either a result object or a failure with no
 * details.
 */
package com.alnelix.wechat.ui.display.presenter;

import com.alnelix.wechat.ui.display.model.WXHistoryInfo;

public interface WXHistoryListener {
    void historySucess(WXHistoryInfo wxHistoryInfo);
    void historyFail();
}
