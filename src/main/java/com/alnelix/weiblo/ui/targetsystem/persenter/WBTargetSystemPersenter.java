/*
 * Thin presenter that builds one WBTargetSystemApi around the given listener and forwards each
 * request map to it unchanged.
 */
package com.alnelix.weiblo.ui.targetsystem.persenter;

import com.alnelix.weiblo.ui.targetsystem.api.WBTargetSystemApi;

import java.util.Map;

public class WBTargetSystemPersenter {
    private WBTargetSystemApi api;

    public WBTargetSystemPersenter(WBTargetSystemListener listener) {
        api = new WBTargetSystemApi(listener);
    }

    public void targetSystem(Map<String, String> map) {
        api.targetSystem(map);
    }
}
