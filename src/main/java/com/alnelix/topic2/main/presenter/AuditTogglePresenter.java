/*
 * Builds one AuditToggleApi from the given listener and activity, then hands that same object to
 * the HttpManager singleton on each getAuditToggle call. Replies go to the listener.
 */
package com.alnelix.topic2.main.presenter;

import com.alnelix.topic2.main.api.AuditToggleApi;
import com.alnelix.topic2.network.http.HttpManager;
import com.alnelix.topic2.network.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

public class AuditTogglePresenter {
    private AuditToggleApi api;

    public AuditTogglePresenter(HttpOnNextListener listener, RxAppCompatActivity activity) {
        this.api = new AuditToggleApi(listener, activity);
    }

    public void getAuditToggle() {
        HttpManager.getInstance().doHttpDeal(api);
    }
}
