/*
 * Thin wrapper that builds a TVTargetSystemApi bound to the listener and forwards each
 * targetSystem request with its params unchanged.
 */
package com.alnelix.tv.ui.targetsystem.persenter;

import com.alnelix.tv.ui.targetsystem.api.TVTargetSystemApi;

import java.util.Map;

public class TVTargetSystemPersenter {
    private TVTargetSystemApi api;
    public TVTargetSystemPersenter(TVTargetSystemListener listener){
        api = new TVTargetSystemApi(listener);
    }

    public void targetSystem(Map<String, String> params){
        api.targetSystem(params);
    }
}
