/*
 * historySucess receives the CMSHistoryInfo result, and historyFail signals failure without any
 * details.
 */
package com.alnelix.web.ui.display.presenter;

import com.alnelix.web.ui.display.model.CMSHistoryInfo;

/**
 * 历史意见的回调
 */
public interface CMSHistoryListener {
    void historySucess(CMSHistoryInfo cmsHistoryInfo);
    void historyFail();
}
