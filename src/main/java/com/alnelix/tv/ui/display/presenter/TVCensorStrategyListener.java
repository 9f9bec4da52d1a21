package com.alnelix.tv.ui.display.presenter;

import com.alnelix.common.entity.info.BaseResultEntity;
import com.alnelix.tv.ui.display.model.TVCensorStragyInfo;

import java.util.List;

/**
 * Title: TVCensorStrategyListener
 */
public interface TVCensorStrategyListener {
    /**
     * 获取成功
     * @param baseResultEntity
     */
    void censorStrategyComplete(BaseResultEntity<List<TVCensorStragyInfo>> baseResultEntity);

    /**
     * 获取失败
     */
    void censorStrategyFail();
}
