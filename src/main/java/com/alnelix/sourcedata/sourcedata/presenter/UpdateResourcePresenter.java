/*
 * Holds one UpdateResourceApi built around the supplied listener; updateResource passes the
 * request and url through unchanged, and the outcome is reported on that UpdateResourceListener.
 */
package com.alnelix.sourcedata.sourcedata.presenter;

import com.alnelix.sourcedata.sourcedata.api.UpdateResourceApi;
import com.alnelix.sourcedata.sourcedata.listener.UpdateResourceListener;
import com.alnelix.sourcedata.sourcedata.model.UpdateResourceReq;

public class UpdateResourcePresenter {
    private UpdateResourceApi api;

    public UpdateResourcePresenter(UpdateResourceListener l) {
        api = new UpdateResourceApi(l);
    }

    public void updateResource(UpdateResourceReq updateResourceReq, String url) {
        api.updateResource(updateResourceReq, url);
    }

}
