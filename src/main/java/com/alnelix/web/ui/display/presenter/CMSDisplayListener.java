/*
 * Success delivers CMSDisplayInfo, while failure, unlike the audit and batch listeners, delivers
 * an error string.
 */
package com.alnelix.web.ui.display.presenter;

import com.alnelix.web.ui.display.model.CMSDisplayInfo;

/**
 * 获取动态
 */
public interface CMSDisplayListener {

    void dispalyComplete(CMSDisplayInfo displayInfo);

    void displayFail(String error);
}
