package com.solvito.hotspot.presenter;

import com.solvito.hotspot.api.GetTokenApi;
import com.solvito.hotspot.listener.GetTokenListener;

public class GetTokenPresenter {

    private GetTokenApi api;
    public GetTokenPresenter(GetTokenListener listener){
        api  = new GetTokenApi(listener);
    }
    /**
     * The overloads differ only by userId. Both forward the keys unchanged to the same api and
     * listener.
     */
    public void getToken(String appKey,String secureKey,String orgCode){
        api.getToken(appKey,secureKey,orgCode);
    }
    public void getToken(String appKey, String secureKey, String orgCode, String userId){
        api.getToken(appKey,secureKey,orgCode,userId);
    }
}
