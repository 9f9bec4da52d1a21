package com.solvito.hotspot.presenter;

import com.solvito.hotspot.api.GetHotNewsListApi;
import com.solvito.hotspot.listener.GetHotNewsListListener;
import com.solvito.hotspot.model.GetHotNewsListReq;

public class GetHotNewsListPresenter {
    private GetHotNewsListApi api;
    public GetHotNewsListPresenter(GetHotNewsListListener listener){
        api  = new GetHotNewsListApi(listener);
    }
    /**
     * isMore goes straight to the api. This class neither reads nor changes it or the request.
     */
    public void getHotNewsList(String token, GetHotNewsListReq hotnewsListReq, boolean isMore){
        api.getHotNewsList(token,hotnewsListReq, isMore);
    }
}
