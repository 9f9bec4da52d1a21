/*
 * Creates a CMSCensorTargetApi with the listener at construction and passes each censorTarget
 * parameter map straight through, keeping no state besides that api.
 */
package com.alnelix.web.ui.display.presenter;

import com.alnelix.web.ui.display.api.CMSCensorTargetApi;

import java.util.Map;

/**
 * 审核测度
 */
public class CMSCensorTargetPresenter {

    private CMSCensorTargetApi api;

    public CMSCensorTargetPresenter(CMSCensorTargetListener censorTargetListener){
        api = new CMSCensorTargetApi(censorTargetListener);
    }

    public void censorTarget(Map<String,String> map){
        api.censorTarget(map);
    }


}
