package com.alnelix.dysourcedata.sourcedata.model;

import java.util.List;

/**
 * Body of cre/api/resource/acl: may the user do operation ("new", "download", ...) on these resources.
 */
public class AclResourceReq {
    private String userId;
    private String operation;
    private List<String> ids;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }
}
