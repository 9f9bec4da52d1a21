/*
 * Wraps a TargetSystemApi built around the given listener; targetSystem passes the parameter map
 * straight to it, so results reach that listener.
 */
package com.alnelix.web.ui.targetsystem.persenter;

import com.alnelix.web.ui.targetsystem.api.TargetSystemApi;

import java.util.Map;

/**
 * Description: 靶向传播
 */

public class CMSTargetSystemPersenter {
    private TargetSystemApi api;

    public CMSTargetSystemPersenter(CMSTargetSystemListener listener) {
        api = new TargetSystemApi(listener);
    }


    public void targetSystem(Map<String, String> params) {
        api.targetSystem(params);
    }

}
