package com.alnelix.topic2.ui.details.presenter;

import com.alnelix.topic2.network.http.HttpManager;
import com.alnelix.topic2.network.listener.HttpOnNextListener;
import com.alnelix.topic2.ui.details.api.AuditApi;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/**
 * <p/>
 * 描述：判断审核
 */

public class AuditPresenter {

    private AuditApi api;

    /**
     * topicGuid is bound here, so every canAuditTopic call asks about this same topic.
     */
    public AuditPresenter(HttpOnNextListener httpOnNextListener, RxAppCompatActivity activity, String topicGuid) {
        api = new AuditApi(httpOnNextListener, activity, topicGuid);
    }

    public void canAuditTopic() {
        HttpManager.getInstance().doHttpDeal(api);
    }
}
