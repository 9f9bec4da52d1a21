/*
 * A thin presenter that builds an API object bound to the given listener and forwards each
 * request's parameter map to it, so results arrive through that listener's callbacks.
 */
package com.alnelix.wechat.ui.combinationcensorperson.presenter;

import com.alnelix.wechat.ui.combinationcensorperson.api.CombinationCensorPersonApi;

import java.util.Map;

public class CombinationCensorPersonPresenter {
    private CombinationCensorPersonApi api;

    public CombinationCensorPersonPresenter(CombinationCensorPersonListener listener) {
        api = new CombinationCensorPersonApi(listener);
    }

    public void combinationCensorPerson(Map<String ,String> map){
        api.cmobinationCensorPerson(map);
    }
}
