/*
 * Receives target-system results; WXTargetSystemApi reports both success and failure through
 * targetSystemComplete.
 */
package com.alnelix.wechat.ui.targetsystem.persenter;

import com.alnelix.wechat.ui.targetsystem.model.WXTargetSystemInfo;

public interface WXTargetSystemListener {
    /**
     * Info is null whenever the request failed or returned no usable data.
     */
    void targetSystemComplete(WXTargetSystemInfo info);
    void targetSystemFail();
}
