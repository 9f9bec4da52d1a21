/*
 * A thin wrapper that builds one RecycleApi from a request and the caller's listener. Each
 * queryMyselfTopic call passes it to HttpManager, and results go straight to that listener.
 */
package com.alnelix.topic2.ui.recycler.presenter;

import com.alnelix.report2.base.BaseReq;
import com.alnelix.topic2.network.http.HttpManager;
import com.alnelix.topic2.network.listener.HttpOnNextListener;
import com.alnelix.topic2.ui.recycler.api.RecycleApi;
import com.alnelix.topic2.ui.recycler.model.RecyclerReq;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

public class RecyclePresenter {
    private RecycleApi api;

    public RecyclePresenter(HttpOnNextListener listener, RxAppCompatActivity activity, BaseReq req, boolean showProgress) {
        // The cast throws ClassCastException if req is not a RecyclerReq.
        api = new RecycleApi(listener, activity, (RecyclerReq)req, showProgress);
    }

    public void queryMyselfTopic() {
        HttpManager.getInstance().doHttpDeal(api);
    }
}
