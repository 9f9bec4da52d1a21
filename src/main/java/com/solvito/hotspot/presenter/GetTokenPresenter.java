package com.solvito.hotspot.presenter;

import com.solvito.hotspot.api.GetTokenApi;
import com.solvito.hotspot.listener.GetTokenListener;

public class GetTokenPresenter {

    private GetTokenApi api;
    public GetTokenPresenter(GetTokenListener listener){
        api  = new GetTokenApi(listener);
    }
    /**
     * The overloads differ only by endpoint. Both forward the values unchanged to the same api and
     * listener.
     */
    public void getToken(String grantType,String tenantId,String workNo){
        api.getToken(grantType,tenantId,workNo);
    }
    public void getToken(String grantType, String tenantId, String workNo, String endpoint){
        api.getToken(grantType,tenantId,workNo,endpoint);
    }
}
