/*
 * Submit callbacks: a WBSubmitInfo on success, an error code string on failure.
 */
package com.alnelix.weiblo.ui.weiboeditor.presenter;

import com.alnelix.weiblo.ui.weiboeditor.model.WBSubmitInfo;

public interface WBSubmitListener {
    void submitComplete(WBSubmitInfo wbSubmitInfo);

    void submitFail(String errorCode);
}
