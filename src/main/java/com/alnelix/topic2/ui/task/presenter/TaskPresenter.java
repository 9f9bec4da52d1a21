/*
 * Wraps one TaskApi, built once in the constructor, and hands it to HttpManager each time
 * queryCensorTopic is called.
 */
package com.alnelix.topic2.ui.task.presenter;

import com.alnelix.report2.base.BaseReq;
import com.alnelix.topic2.network.http.HttpManager;
import com.alnelix.topic2.network.listener.HttpOnNextListener;
import com.alnelix.topic2.ui.task.api.TaskApi;
import com.alnelix.topic2.ui.task.model.TaskReq;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

public class TaskPresenter {

    private TaskApi api;

    public TaskPresenter(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity, BaseReq Req, boolean showProgress) {
        // The request must really be a TaskReq; any other BaseReq subtype fails the cast with a
        // ClassCastException.
        api = new TaskApi(listener, rxAppCompatActivity, (TaskReq) Req, showProgress);
    }

    public void queryCensorTopic() {
        HttpManager.getInstance().doHttpDeal(api);
    }
}
