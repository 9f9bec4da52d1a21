/*
 * Wraps one RecycleApi so the caller can start the topic query with queryMyselfTopic; results go
 * to the listener the caller supplies.
 */
package com.alnelix.report2.ui.recycler.presenter;

import com.alnelix.report2.base.BaseReq;
import com.alnelix.report2.network.http.HttpManager;
import com.alnelix.report2.network.listener.HttpOnNextListener;
import com.alnelix.report2.ui.recycler.api.RecycleApi;
import com.alnelix.report2.ui.recycler.model.RecyclerReq;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

public class RecyclePresenter {
    private RecycleApi api;
    public RecyclePresenter(HttpOnNextListener onNext, RxAppCompatActivity activity, BaseReq baseReq, boolean isShowProgress){
        // baseReq must be a RecyclerReq; any other BaseReq throws ClassCastException here.
        api = new RecycleApi(onNext,activity,(RecyclerReq) baseReq,isShowProgress);
    }
    public void queryMyselfTopic(){
        HttpManager.getInstance().doHttpDeal(api);
    }
}
