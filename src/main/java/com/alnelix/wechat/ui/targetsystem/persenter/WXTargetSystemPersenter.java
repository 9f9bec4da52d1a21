/*
 * Builds a WXTargetSystemApi bound to the given listener and forwards each targetSystem map to it
 * unchanged. Results reach the listener directly, not through this class.
 */
package com.alnelix.wechat.ui.targetsystem.persenter;

import com.alnelix.wechat.ui.targetsystem.api.WXTargetSystemApi;

import java.util.Map;

public class WXTargetSystemPersenter {
    private WXTargetSystemApi api;
    public WXTargetSystemPersenter(WXTargetSystemListener listener) {
        super();
        this.api = new WXTargetSystemApi(listener);
    }

    public void targetSystem(Map<String, String> map){
        api.targetSystem(map);
    }
}
