/*
 * Callback for the target-system request. targetSystemComplete receives null when the request does
 * not succeed.
 */
package com.alnelix.tv.ui.targetsystem.persenter;

import com.alnelix.tv.ui.targetsystem.model.TVTargetSystemInfo;

public interface TVTargetSystemListener {
    void targetSystemComplete(TVTargetSystemInfo info);

    void targetSystemFail();
}
