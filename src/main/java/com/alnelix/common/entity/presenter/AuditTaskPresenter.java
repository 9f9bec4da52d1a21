/*
 * Forwards an audit-task request, given as a string map, to an AuditTaskApi that is built once
 * with the page listener.
 */
package com.alnelix.common.entity.presenter;

import com.alnelix.common.entity.api.AuditTaskApi;

import java.util.Map;

public class AuditTaskPresenter {
    private AuditTaskApi api;
    public AuditTaskPresenter(final ManuscriptByPageListener listener){
        api=new AuditTaskApi(listener);
    }

    public void auditTask(Map<String, String> map) {
        api.auditTask(map);
    }
}
