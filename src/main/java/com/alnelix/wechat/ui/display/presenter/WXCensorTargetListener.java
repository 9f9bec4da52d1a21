/*
 * Callbacks through which a censor-target request reports either a result object or a failure with
 * no details.
 */
package com.alnelix.wechat.ui.display.presenter;

import com.alnelix.wechat.ui.display.model.WXCensorTargetInfo;

public interface WXCensorTargetListener {
    void censorTargetComplete(WXCensorTargetInfo wxCensorTargetInfo);
    void censorTargetFail();
}
