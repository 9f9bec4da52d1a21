/*
 * Censor-target callbacks: a WBCensorTargetInfo on success, a bare signal on failure.
 */
package com.alnelix.weiblo.ui.weiboeditor.presenter;

import com.alnelix.weiblo.ui.weiboeditor.model.WBCensorTargetInfo;

public interface WBCensorTargetListener {
    void censorTargetComplete(WBCensorTargetInfo wbCensorTargetInfo);

    void censorTargetFail();
}
