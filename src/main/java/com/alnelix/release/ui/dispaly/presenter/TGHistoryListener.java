/*
 * Callbacks for a history request: a TGHistoryInfo on success, no details on failure.
 */
package com.alnelix.release.ui.dispaly.presenter;

import com.alnelix.release.ui.dispaly.model.TGHistoryInfo;

public interface TGHistoryListener {
    void historySucess(TGHistoryInfo tgHistoryInfo);
    void historyFail();
}
