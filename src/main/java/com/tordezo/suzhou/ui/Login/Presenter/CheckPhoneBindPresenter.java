/*
 * The constructor wraps the listener in a CheckPhoneBindApi, and checkPhoneBind hands each request
 * to its validate call. The outcome of that call goes straight to the listener.
 */
package com.tordezo.suzhou.ui.Login.Presenter;

import com.tordezo.suzhou.ui.Login.Api.CheckPhoneBindApi;
import com.tordezo.suzhou.ui.Login.Model.CheckPhoneBindReq;

public class CheckPhoneBindPresenter {
    private CheckPhoneBindApi api;

    public CheckPhoneBindPresenter(CheckPhoneBindListener listener) {

        api = new CheckPhoneBindApi(listener);
    }

    public void checkPhoneBind(CheckPhoneBindReq req) {
        api.validate(req);
    }
}
