/*
 * Thin pass-through that builds a CensorPersonApi around the given listener and forwards each
 * request map to it unchanged.
 */
package com.alnelix.common.ui.censorperson.presenter;

import com.alnelix.common.ui.censorperson.api.CensorPersonApi;

import java.util.Map;

public class CensorPersonPersenter {
    private CensorPersonApi api;

    public CensorPersonPersenter(CensorPersonListener listener) {
        this.api = new CensorPersonApi(listener);
    }

    public void censorPersonList(Map<String,String> map){
        api.censorPersonList(map);
    }
}
