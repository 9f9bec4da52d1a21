/*
 * Thin forwarder: the constructor binds one AclResourceApi to the listener, and aclResource passes
 * the request and URL straight to it, so results reach that listener.
 */
package com.alnelix.dysourcedata.sourcedata.presenter;

import com.alnelix.dysourcedata.sourcedata.api.AclResourceApi;
import com.alnelix.dysourcedata.sourcedata.listener.AclResourceListener;
import com.alnelix.dysourcedata.sourcedata.model.AclResourceReq;

public class AclResourcePresenter {
    private AclResourceApi api;

    public AclResourcePresenter(AclResourceListener l) {
        api = new AclResourceApi(l);
    }

    public void aclResource(AclResourceReq req, String url) {
        api.aclResource(req, url);
    }
}
