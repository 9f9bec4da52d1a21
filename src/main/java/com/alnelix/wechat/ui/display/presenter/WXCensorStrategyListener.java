/*
 * Callbacks for a censor-strategy request. Success delivers the whole BaseResultEntity wrapper
 * around a list of WXCensorStragyInfo entries rather than an unwrapped list, and failure carries
 * no details.
 */
package com.alnelix.wechat.ui.display.presenter;

import com.alnelix.common.entity.info.BaseResultEntity;
import com.alnelix.wechat.ui.display.model.WXCensorStragyInfo;

import java.util.List;

public interface WXCensorStrategyListener {
    void censorStrategyComplete(BaseResultEntity<List<WXCensorStragyInfo>> wxCensorStragyInfo);
    void censorStrategyFail();
}
