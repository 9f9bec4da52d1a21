/*
 * Callback pair for a censor target request: CMSCensorTargetInfo on success and nothing on
 * failure.
 */
package com.alnelix.web.ui.display.presenter;

import com.alnelix.web.ui.display.model.CMSCensorTargetInfo;

/**
 * 审核测度
 */
public interface CMSCensorTargetListener {
    void censorTargetComplete(CMSCensorTargetInfo censorTargetInfo);
    void censorTargetFail();
}
