package com.solvito.hotspot.presenter;

import com.solvito.hotspot.api.GetProfileInfoApi;
import com.solvito.hotspot.listener.GetProfileInfoListener;

public class GetProfileInfoPresenter {

    private GetProfileInfoApi api;
    public GetProfileInfoPresenter(GetProfileInfoListener listener){
        api  = new GetProfileInfoApi(listener);
    }
    /**
     * All four ids are forwarded in this order. Swapping these same-typed Strings would still
     * compile.
     */
    public void getProfileInfo(String token,String userId,String resourceAccessID,String hotNewsID){
        api.getProfileInfo(token,userId,resourceAccessID,hotNewsID);
    }
}
