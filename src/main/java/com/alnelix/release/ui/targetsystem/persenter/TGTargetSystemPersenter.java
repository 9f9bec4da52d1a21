/*
 * Entry point for callers. It builds the API with the given listener once and then forwards each
 * parameter map to it unchanged.
 */
package com.alnelix.release.ui.targetsystem.persenter;

import com.alnelix.release.ui.targetsystem.api.TGTargetSystemApi;

import java.util.Map;

public class TGTargetSystemPersenter {
    private TGTargetSystemApi api;

    public TGTargetSystemPersenter(TGTargetSystemListener listener) {
        api = new TGTargetSystemApi(listener);
    }

    public void targetSystem(Map<String, String> params) {
        api.targetSystem(params);
    }
}
