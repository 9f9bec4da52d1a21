/*
 * Fetches a topic's details through ReportInfoApi and sends the result to a listener supplied by
 * the caller.
 */
package com.alnelix.report2.ui.details.presenter;

import com.alnelix.report2.network.http.HttpManager;
import com.alnelix.report2.network.listener.HttpOnNextListener;
import com.alnelix.report2.ui.details.api.ReportInfoApi;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

public class ReportInfoPresenter {
  private ReportInfoApi api;
  private RxAppCompatActivity activity;

    /**
     * topicGuid goes unchanged to ReportInfoApi, and the caller's listener, not this class,
     * receives the response.
     */
    public ReportInfoPresenter(HttpOnNextListener onNextListener, RxAppCompatActivity appCompatActivity, String topicGuid) {
        this.activity = appCompatActivity;
        api = new ReportInfoApi(onNextListener, appCompatActivity, topicGuid);
    }

    public void getTopicInfoByGuid() {
        HttpManager.getInstance().doHttpDeal(api);
    }
}
