/*
 * submitComplete receives CMSSubmitInfo, and submitFail receives an error string.
 */
package com.alnelix.web.ui.display.presenter;

import com.alnelix.web.ui.display.model.CMSSubmitInfo;

/**
 * 提交动态意见的回调
 */
public interface CMSSubmitListener {

    void submitComplete(CMSSubmitInfo data);

    void submitFail(String error);
}
