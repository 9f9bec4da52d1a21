/*
 * Callbacks for a censor-strategy request: a list of strategy entries on completion, or a failure
 * signal.
 */
package com.alnelix.wechat.ui.combination.presenter;

import com.alnelix.wechat.ui.display.model.WXCensorStragyInfo;

import java.util.List;

public interface CombinationCensorStrategyListener {

    void combinationCensorStrategyComplete(List<WXCensorStragyInfo> presenterResponse);

    void combinationCensorStrategyFail();
}
