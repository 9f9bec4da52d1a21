/*
 * Holds one GetClassifyListApi built from the listener given at construction and forwards each
 * token to it unchanged, keeping no other state.
 */
package com.solvito.hotspot.presenter;

import com.solvito.hotspot.api.GetClassifyListApi;
import com.solvito.hotspot.listener.GetClassifyListListener;

public class GetClassifyListPresenter {

    private GetClassifyListApi api;
    public GetClassifyListPresenter(GetClassifyListListener listener){
        api  = new GetClassifyListApi(listener);
    }
    public void getClassifyList(String token){
        api.getClassifyList(token);
    }
}
