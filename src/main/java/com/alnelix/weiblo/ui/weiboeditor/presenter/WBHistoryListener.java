/*
 * History-request callbacks: a WBHistoryInfo on success, a bare signal on failure.
 */
package com.alnelix.weiblo.ui.weiboeditor.presenter;

import com.alnelix.weiblo.ui.weiboeditor.model.WBHistoryInfo;

public interface WBHistoryListener {
    void historySucess(WBHistoryInfo wbHistoryInfo);

    void historyFail();
}
