/*
 * Callback pair through which a target-system request reports its parsed result or its failure.
 */
package com.alnelix.weiblo.ui.targetsystem.persenter;

import com.alnelix.weiblo.ui.targetsystem.model.WBTargetSystemInfo;

public interface WBTargetSystemListener {
    void targetSystemComplete(WBTargetSystemInfo wbTargetSystemInfo);
    void targetSystemFail();
}
