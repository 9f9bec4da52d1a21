/*
 * Callbacks for a censor strategy lookup: completion gets a BaseResultEntity wrapping a list of
 * TGCensorStragyInfo, failure gets no details.
 */
package com.alnelix.release.ui.dispaly.presenter;

import com.alnelix.common.entity.info.BaseResultEntity;
import com.alnelix.release.ui.dispaly.model.TGCensorStragyInfo;

import java.util.List;

public interface TGCensorStrategyListener {
    void censorStrategyComplete(BaseResultEntity<List<TGCensorStragyInfo>> tgCensorStragyInfo);
    void censorStrategyFail();

}
