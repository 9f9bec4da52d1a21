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
     * fileId is bound here, so every canAuditTopic call asks about this same file.
     */
    public AuditPresenter(HttpOnNextListener httpOnNextListener, RxAppCompatActivity activity, String fileId) {
        api = new AuditApi(httpOnNextListener, activity, fileId);
    }

    public void canAuditTopic() {
        HttpManager.getInstance().doHttpDeal(api);
    }
}
