/*
 * Censor-strategy callbacks; unlike the other listeners here, success receives the whole
 * BaseResultEntity wrapping a list rather than a single info object.
 */
package com.alnelix.weiblo.ui.weiboeditor.presenter;

import com.alnelix.common.entity.info.BaseResultEntity;
import com.alnelix.weiblo.ui.weiboeditor.model.WBCensorStragyInfo;

import java.util.List;

public interface WBCensorStrategyListener  {
    void censorStrategyComplete(BaseResultEntity<List<WBCensorStragyInfo>> baseResultEntity);

    void censorStrategyFail();
}
