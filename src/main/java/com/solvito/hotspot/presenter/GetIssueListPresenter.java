package com.solvito.hotspot.presenter;

import com.solvito.hotspot.api.GetIssueListApi;
import com.solvito.hotspot.listener.GetIssueListListener;
import com.solvito.hotspot.model.GetIssueListReq;

public class GetIssueListPresenter {
    private GetIssueListApi api;
    public GetIssueListPresenter(GetIssueListListener listener){
        api  = new GetIssueListApi(listener);
    }

    /**
     * Unlike the other presenters, the isMore flag comes first here. Keep this order in step with
     * the api signature.
     */
    public void getIssueList(boolean isMore,String token, GetIssueListReq issueListReq){
        api.getIssueList(isMore,token,issueListReq);
    }
}
