/*
 * Builds an EnterpriseUsersApi around the given listener and forwards each getEnterpriseUsers call
 * to it, so request results reach that listener rather than the presenter.
 */
package com.tordezo.suzhou.ui.dyim.contactlist.presenter;

import com.tordezo.suzhou.ui.dyim.contactlist.api.EnterpriseUsersApi;

public class EnterpriseUsersPresenter {
    private EnterpriseUsersApi api;

    public EnterpriseUsersPresenter(EnterpriseUsersListener listener) {
        this.api = new EnterpriseUsersApi(listener);
    }

    public void getEnterpriseUsers(String documentId) {
        api.getEnterpriseUsers(documentId);
    }
}
