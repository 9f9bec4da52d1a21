/*
 * Success delivers the whole BaseResultEntity wrapper holding a list of CMSCensorStragyInfo rather
 * than an unwrapped list, while failure carries no details.
 */
package com.alnelix.web.ui.display.presenter;

import com.alnelix.common.entity.info.BaseResultEntity;
import com.alnelix.web.ui.display.model.CMSCensorStragyInfo;

import java.util.List;

/**
 * 审核策略
 */
public interface CMSCensorStrategyListener {
    void censorStrategyComplete(BaseResultEntity<List<CMSCensorStragyInfo>> strategy);
    void censorStrategyFail();
}
