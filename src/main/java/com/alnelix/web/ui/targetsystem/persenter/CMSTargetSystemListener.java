/*
 * Callback pair for a target-system request: success delivers the result info, failure carries
 * nothing.
 */
package com.alnelix.web.ui.targetsystem.persenter;

import com.alnelix.web.ui.targetsystem.model.CMSTargetSystemInfo;

/**
 * Description: 靶向传播
 */
public interface CMSTargetSystemListener {
    void targetSystemComplete(CMSTargetSystemInfo info);

    void targetSystemFail();
}
