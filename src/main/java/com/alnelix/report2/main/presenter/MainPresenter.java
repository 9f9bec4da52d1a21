/*
 * Wraps one MainApi built from the caller's listener, activity and request. queryMyselfTopic sends
 * that same api through HttpManager each time, so every call repeats the same request with the
 * same progress setting.
 */
package com.alnelix.report2.main.presenter;

import android.support.annotation.NonNull;

import com.alnelix.report2.base.BaseReq;
import com.alnelix.report2.main.api.MainApi;
import com.alnelix.report2.main.model.MainReq;
import com.alnelix.report2.network.http.HttpManager;
import com.alnelix.report2.network.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

public class MainPresenter {
    private MainApi api;

    /**
     * req must be a MainReq at runtime. showProgress is applied before any query can run.
     */
    public MainPresenter(HttpOnNextListener listener, RxAppCompatActivity activity, @NonNull BaseReq req, boolean showProgress) {
        // A request of another type fails here with a ClassCastException.
        this.api = new MainApi(listener, activity, (MainReq) req);
        api.setShowProgress(showProgress);
    }

    public void queryMyselfTopic() {
        HttpManager.getInstance().doHttpDeal(api);
    }
}
