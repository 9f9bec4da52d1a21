/*
 * Wraps one SaveOrUpdataOrCommitApi built from the caller's listener, activity and status, and
 * hands it to the shared HttpManager whenever saveOrCommitTopic runs, so results go straight to
 * the caller's listener.
 */
package com.alnelix.report2.ui.create.presenter;

import android.support.annotation.NonNull;

import com.alnelix.report2.network.http.HttpManager;
import com.alnelix.report2.network.listener.HttpOnNextListener;
import com.alnelix.report2.ui.create.api.SaveOrUpdataOrCommitApi;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

public class SaveOrUpdataOrCommitPresenter {

    private SaveOrUpdataOrCommitApi api;

    /**
     * status is marked NonNull and passed unchanged to the api. The api object is built once here
     * and reused for every later saveOrCommitTopic call.
     */
    public SaveOrUpdataOrCommitPresenter(HttpOnNextListener onNextListener, RxAppCompatActivity appCompatActivity, @NonNull String status) {
        this.api = new SaveOrUpdataOrCommitApi(onNextListener, appCompatActivity, status);
    }

    public void saveOrCommitTopic() {
        HttpManager.getInstance().doHttpDeal(api);
    }
}
