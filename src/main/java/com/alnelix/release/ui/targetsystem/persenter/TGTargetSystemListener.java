/*
 * Receives the target-system result. The API class reports every outcome, failures included,
 * through targetSystemComplete.
 */
package com.alnelix.release.ui.targetsystem.persenter;

import com.alnelix.release.ui.targetsystem.model.TGTargetSystemInfo;

public interface TGTargetSystemListener {
    void targetSystemComplete(TGTargetSystemInfo targetSystemInfo);
    void targetSystemFail();
}
